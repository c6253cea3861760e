/*
 * Holds a result code and a summary with a total unread count and five sections: system, follow,
 * comment, activity and wallet. Each section has content, a creation time, a status and its own
 * unread count.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestMsgMainShow} (GET /api/message/show).
 */
public class MsgMainNumEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * unread_total_count is a field of its own; nothing here adds up the five sections'
         * unread_count values or checks it against them.
         */
        private int unread_total_count;
        private SystemBean system;
        private FollowBean follow;
        private CommentBean comment;
        private ActivityBean activity;
        private WalletBean wallet;

        public int getUnread_total_count() {
            return unread_total_count;
        }

        public SystemBean getSystem() {
            return system;
        }

        public FollowBean getFollow() {
            return follow;
        }

        public CommentBean getComment() {
            return comment;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public static class SystemBean {
            private String content;
            private String created_at;
            private int status;
            private int unread_count;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getStatus() {
                return status;
            }

            public int getUnread_count() {
                return unread_count;
            }
        }

        /**
         * The four section types add nothing to SystemBean and only give each section its own
         * class, so any field added to SystemBean appears in all five.
         */
        public static class FollowBean extends SystemBean {
        }

        public static class CommentBean extends SystemBean {
        }

        public static class ActivityBean extends SystemBean {
        }

        public static class WalletBean extends SystemBean {
        }
    }
}

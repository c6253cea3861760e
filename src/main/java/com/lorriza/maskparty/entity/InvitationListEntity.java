/*
 * Wraps a result code and a message around a data block of three integer counters and a nested
 * list of invited users, each with a username, an avatar and a creation time kept as strings.
 * Reaching an entry takes getData().getList().getData(), and each level defaults to null.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestInvitationList} (GET /api/share/list).
 */
public class InvitationListEntity {
    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int is_receive;
        private int num;
        private int receive;
        /**
         * The list sits one object deeper than usual: ListBean is not itself a List but wraps its
         * own data array.
         */
        private ListBean list;

        public int getIs_receive() {
            return is_receive;
        }

        public int getNum() {
            return num;
        }

        public int getReceive() {
            return receive;
        }

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String username;
                private String avatar;
                private String created_at;

                public String getUsername() {
                    return username;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getCreated_at() {
                    return created_at;
                }
            }
        }
    }
}

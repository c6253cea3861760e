/*
 * Holds code, message and a list of rows, each with id, eval and num; the fields have no setters
 * and are filled by key name during parsing.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestPjList} (GET /api/user/evaluation/list).
 */
public class PjListEntity {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static and Serializable, so one row can be serialized alone; the data list stays null, not
     * empty, when the reply has no data key.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String eval;
        private int num;

        public String getId() {
            return id;
        }

        public String getEval() {
            return eval;
        }

        public int getNum() {
            return num;
        }
    }
}

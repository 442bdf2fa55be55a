/*
 * Holds one user record: a Code wraps a single nested DataBean whose five String fields (NickName,
 * Picture, Sex, UserIDC, VCIDC) are read and written through plain getters and setters with no
 * checks.
 */
package com.fenlavio.app.login.bean;

public class Code {

    /**
     * Null until setData is called; getData hands back the same object that was set.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Static, so a DataBean can be built on its own and then passed to setData.
     */
    public static class DataBean {

        private String NickName;
        private String Picture;
        private String Sex;
        private String UserIDC;
        private String VCIDC;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getUserIDC() {
            return UserIDC;
        }

        public void setUserIDC(String UserIDC) {
            this.UserIDC = UserIDC;
        }

        public String getVCIDC() {
            return VCIDC;
        }

        public void setVCIDC(String VCIDC) {
            this.VCIDC = VCIDC;
        }
    }
}

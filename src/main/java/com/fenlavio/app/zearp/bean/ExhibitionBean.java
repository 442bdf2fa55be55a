/*
 * Models the exhibition section: Data lists exhibitions, each with a name, a cover picture and
 * Details, a list of image URL and caption pairs. Every class implements Serializable, so the
 * whole object graph can go into an Intent extra. Any field type added here must also be
 * serializable, or writing the extra fails.
 */
package com.fenlavio.app.zearp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 展览栏目（3000，PartIndex 0）：每个展览有若干图片及说明，整个对象随 Intent 传给相册页
 */
public class ExhibitionBean implements Serializable {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean implements Serializable {
        private String Name;
        private String Picture;
        private List<DetailsBean> Details;

        public String getName() {
            return Name;
        }

        public String getPicture() {
            return Picture;
        }

        public List<DetailsBean> getDetails() {
            return Details;
        }
    }

    public static class DetailsBean implements Serializable {
        private String URL;
        private String Content;

        public String getURL() {
            return URL;
        }

        public String getContent() {
            return Content;
        }
    }
}

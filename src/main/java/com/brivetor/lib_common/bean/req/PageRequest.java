/*
 * Page-content request that adds a page code, province, area and pixel size to the fields it
 * inherits from BaseRequest.
 */
package com.brivetor.lib_common.bean.req;

public class PageRequest extends BaseRequest {
    /**
     * code : loading
     * province : 320000
     * area : 320200
     * px : 640
     */

    private String code;
    private String province;
    private String area;
    private int px;

    public PageRequest() {
    }

    /**
     * Sets only code; the inherited project and user defaults from BaseRequest are filled in
     * before this body runs.
     */
    public PageRequest(String code) {
        this.code = code;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getProvince() {
        return province;
    }

    public int getPx() {
        return px;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPx(int px) {
        this.px = px;
    }

    /**
     * Shows only this class's four fields, not the inherited streamNo, project or userId; px is
     * printed inside quotes although it is an int, for example px='640'.
     */
    @Override
    public String toString() {
        return "PageRequest{" +
                "code='" + code + '\'' +
                ", province='" + province + '\'' +
                ", area='" + area + '\'' +
                ", px='" + px + '\'' +
                '}';
    }
}

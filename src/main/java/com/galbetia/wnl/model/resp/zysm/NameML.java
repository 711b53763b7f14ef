/*
 * Carries one set of results as flat mutable state: name and Fname, an int type, two arrays, five
 * groups of Strings with the prefixes T_g, D_g, R_g, W_g and Z_g, and ten Strings under SC_. Every
 * String starts as "", the arrays start null and type starts at 0. Nothing is derived: each getter
 * returns the field its setter last wrote, and the accessors are sorted alphabetically, not in
 * field order.
 */
package com.galbetia.wnl.model.resp.zysm;

import java.io.Serializable;

public class NameML implements Serializable {

    /**
     * With the UID pinned at 1L, Java serialization keeps accepting older streams after a field is
     * added or removed. Incompatible changes, such as changing a field's type, still break those
     * streams.
     */
    private static final long serialVersionUID = 1L;
    /**
     * kxbh and zywx are arrays that start null. setKxbh and setZywx keep the caller's array and
     * the getters hand it back, so writing an element through either side changes this object.
     */
    private int[] kxbh;
    /**
     * type is a primitive int, so it reads 0 until setType runs and can never be null, unlike the
     * other fields.
     */
    private int type;
    private String[] zywx;
    private String name = "";
    private String Fname = "";
    /**
     * The T_g group has five fields: the base field plus _w, _jx, _jx_jx and _xx. The D_g, R_g,
     * W_g and Z_g groups each add a sixth field, _as, so code that walks the five groups by suffix
     * must skip _as for T_g.
     */
    private String T_g = "";
    private String T_g_w = "";
    private String T_g_jx = "";
    private String T_g_jx_jx = "";
    private String T_g_xx = "";
    private String D_g = "";
    private String D_g_w = "";
    private String D_g_jx = "";
    private String D_g_jx_jx = "";
    private String D_g_xx = "";
    private String D_g_as = "";
    private String R_g = "";
    private String R_g_w = "";
    private String R_g_jx = "";
    private String R_g_jx_jx = "";
    private String R_g_xx = "";
    private String R_g_as = "";
    private String W_g = "";
    private String W_g_w = "";
    private String W_g_jx = "";
    private String W_g_jx_jx = "";
    private String W_g_xx = "";
    private String W_g_as = "";
    private String Z_g = "";
    private String Z_g_w = "";
    private String Z_g_jx = "";
    private String Z_g_jx_jx = "";
    private String Z_g_xx = "";
    private String Z_g_as = "";
    /**
     * The SC_ fields stand apart from the five groups. Three of them (jcy, xgy and rjgx) have a
     * _jx partner, while yy, jx, zl and xg have none.
     */
    private String SC_yy = "";
    private String SC_jx = "";
    private String SC_zl = "";
    private String SC_jcy = "";
    private String SC_jcy_jx = "";
    private String SC_xgy = "";
    private String SC_xgy_jx = "";
    private String SC_rjgx = "";
    private String SC_rjgx_jx = "";
    private String SC_xg = "";

    /**
     * Under java.beans naming, getD_g yields the property d_g, while getSC_yy keeps SC_yy because
     * its first two letters are capitals. Mappers that go by accessors and those that go by fields
     * can therefore disagree on the single-letter prefixes.
     */
    public String getD_g() {
        return this.D_g;
    }

    public String getD_g_as() {
        return this.D_g_as;
    }

    public String getD_g_jx() {
        return this.D_g_jx;
    }

    public String getD_g_jx_jx() {
        return this.D_g_jx_jx;
    }

    public String getD_g_w() {
        return this.D_g_w;
    }

    public String getD_g_xx() {
        return this.D_g_xx;
    }

    /**
     * Fname is capitalized like the group fields, so accessor-based naming gives fname while the
     * field itself is Fname.
     */
    public String getFname() {
        return this.Fname;
    }

    public int[] getKxbh() {
        return this.kxbh;
    }

    public String getName() {
        return this.name;
    }

    public String getR_g() {
        return this.R_g;
    }

    public String getR_g_as() {
        return this.R_g_as;
    }

    public String getR_g_jx() {
        return this.R_g_jx;
    }

    public String getR_g_jx_jx() {
        return this.R_g_jx_jx;
    }

    public String getR_g_w() {
        return this.R_g_w;
    }

    public String getR_g_xx() {
        return this.R_g_xx;
    }

    public String getSC_jcy() {
        return this.SC_jcy;
    }

    public String getSC_jcy_jx() {
        return this.SC_jcy_jx;
    }

    public String getSC_jx() {
        return this.SC_jx;
    }

    public String getSC_rjgx() {
        return this.SC_rjgx;
    }

    public String getSC_rjgx_jx() {
        return this.SC_rjgx_jx;
    }

    public String getSC_xg() {
        return this.SC_xg;
    }

    public String getSC_xgy() {
        return this.SC_xgy;
    }

    public String getSC_xgy_jx() {
        return this.SC_xgy_jx;
    }

    public String getSC_yy() {
        return this.SC_yy;
    }

    public String getSC_zl() {
        return this.SC_zl;
    }

    public String getT_g() {
        return this.T_g;
    }

    public String getT_g_jx() {
        return this.T_g_jx;
    }

    public String getT_g_jx_jx() {
        return this.T_g_jx_jx;
    }

    public String getT_g_w() {
        return this.T_g_w;
    }

    public String getT_g_xx() {
        return this.T_g_xx;
    }

    public int getType() {
        return this.type;
    }

    public String getW_g() {
        return this.W_g;
    }

    public String getW_g_as() {
        return this.W_g_as;
    }

    public String getW_g_jx() {
        return this.W_g_jx;
    }

    public String getW_g_jx_jx() {
        return this.W_g_jx_jx;
    }

    public String getW_g_w() {
        return this.W_g_w;
    }

    public String getW_g_xx() {
        return this.W_g_xx;
    }

    public String getZ_g() {
        return this.Z_g;
    }

    public String getZ_g_as() {
        return this.Z_g_as;
    }

    public String getZ_g_jx() {
        return this.Z_g_jx;
    }

    public String getZ_g_jx_jx() {
        return this.Z_g_jx_jx;
    }

    public String getZ_g_w() {
        return this.Z_g_w;
    }

    public String getZ_g_xx() {
        return this.Z_g_xx;
    }

    public String[] getZywx() {
        return this.zywx;
    }

    public void setD_g(String D_g) {
        this.D_g = D_g;
    }

    public void setD_g_as(String D_g_as) {
        this.D_g_as = D_g_as;
    }

    public void setD_g_jx(String D_g_jx) {
        this.D_g_jx = D_g_jx;
    }

    public void setD_g_jx_jx(String D_g_jx_jx) {
        this.D_g_jx_jx = D_g_jx_jx;
    }

    public void setD_g_w(String D_g_w) {
        this.D_g_w = D_g_w;
    }

    public void setD_g_xx(String D_g_xx) {
        this.D_g_xx = D_g_xx;
    }

    public void setFname(String Fname) {
        this.Fname = Fname;
    }

    /**
     * Stores the reference as given; a null or empty array is accepted and kept, with no length
     * check.
     */
    public void setKxbh(int[] kxbh) {
        this.kxbh = kxbh;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setR_g(String R_g) {
        this.R_g = R_g;
    }

    public void setR_g_as(String R_g_as) {
        this.R_g_as = R_g_as;
    }

    public void setR_g_jx(String R_g_jx) {
        this.R_g_jx = R_g_jx;
    }

    public void setR_g_jx_jx(String R_g_jx_jx) {
        this.R_g_jx_jx = R_g_jx_jx;
    }

    public void setR_g_w(String R_g_w) {
        this.R_g_w = R_g_w;
    }

    public void setR_g_xx(String R_g_xx) {
        this.R_g_xx = R_g_xx;
    }

    public void setSC_jcy(String SC_jcy) {
        this.SC_jcy = SC_jcy;
    }

    public void setSC_jcy_jx(String SC_jcy_jx) {
        this.SC_jcy_jx = SC_jcy_jx;
    }

    public void setSC_jx(String SC_jx) {
        this.SC_jx = SC_jx;
    }

    public void setSC_rjgx(String SC_rjgx) {
        this.SC_rjgx = SC_rjgx;
    }

    public void setSC_rjgx_jx(String SC_rjgx_jx) {
        this.SC_rjgx_jx = SC_rjgx_jx;
    }

    public void setSC_xg(String SC_xg) {
        this.SC_xg = SC_xg;
    }

    public void setSC_xgy(String SC_xgy) {
        this.SC_xgy = SC_xgy;
    }

    public void setSC_xgy_jx(String SC_xgy_jx) {
        this.SC_xgy_jx = SC_xgy_jx;
    }

    public void setSC_yy(String SC_yy) {
        this.SC_yy = SC_yy;
    }

    public void setSC_zl(String SC_zl) {
        this.SC_zl = SC_zl;
    }

    public void setT_g(String T_g) {
        this.T_g = T_g;
    }

    public void setT_g_jx(String T_g_jx) {
        this.T_g_jx = T_g_jx;
    }

    public void setT_g_jx_jx(String T_g_jx_jx) {
        this.T_g_jx_jx = T_g_jx_jx;
    }

    public void setT_g_w(String T_g_w) {
        this.T_g_w = T_g_w;
    }

    public void setT_g_xx(String T_g_xx) {
        this.T_g_xx = T_g_xx;
    }

    /**
     * Any int is accepted, including negative values; no range is enforced.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setW_g(String W_g) {
        this.W_g = W_g;
    }

    public void setW_g_as(String W_g_as) {
        this.W_g_as = W_g_as;
    }

    public void setW_g_jx(String W_g_jx) {
        this.W_g_jx = W_g_jx;
    }

    public void setW_g_jx_jx(String W_g_jx_jx) {
        this.W_g_jx_jx = W_g_jx_jx;
    }

    public void setW_g_w(String W_g_w) {
        this.W_g_w = W_g_w;
    }

    public void setW_g_xx(String W_g_xx) {
        this.W_g_xx = W_g_xx;
    }

    public void setZ_g(String Z_g) {
        this.Z_g = Z_g;
    }

    public void setZ_g_as(String Z_g_as) {
        this.Z_g_as = Z_g_as;
    }

    public void setZ_g_jx(String Z_g_jx) {
        this.Z_g_jx = Z_g_jx;
    }

    public void setZ_g_jx_jx(String Z_g_jx_jx) {
        this.Z_g_jx_jx = Z_g_jx_jx;
    }

    public void setZ_g_w(String Z_g_w) {
        this.Z_g_w = Z_g_w;
    }

    public void setZ_g_xx(String Z_g_xx) {
        this.Z_g_xx = Z_g_xx;
    }

    /**
     * Like setKxbh, this keeps the caller's array without copying it, and any null elements inside
     * it are kept as they are.
     */
    public void setZywx(String[] zywx) {
        this.zywx = zywx;
    }
}

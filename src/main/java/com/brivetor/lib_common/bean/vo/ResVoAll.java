/*
 * Carries one video or artist entry between Android components as a Parcelable. The private
 * constructor is the only code that fills the fields, through private setters, so an instance made
 * with the public no-arg constructor keeps nulls, zeros and false. writeToParcel reads the fields
 * back through private getters. Strings go first and the int fields after them, in one fixed field
 * order on both sides. Outside this class, only isOpt and toString expose any value.
 */
package com.brivetor.lib_common.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * 对接epg字段,字段是epg提供
 */
public class ResVoAll implements Parcelable {

    /**
     * 排序
     */
    private int sort;
    /**
     * 历史排序
     */
    private int hisSort;

    /**
     * 是否选择
     */
    private boolean opt;
    /**
     * 视频code
     */
    private String code;
    /**
     * 视频名称
     */
    private String name;
    /**
     * 歌手code
     */
    private String artistCode;
    /**
     * 歌手名称
     */
    private String artistName;
    /**
     * 视频封面
     */
    private String image;
    /**
     * 类型   视频与歌手 当前类型
     */
    private int flag;

    /**
     *播放进度
     */
    private int process;

    /**
     *总时长
     */
    private int allTime;


    public ResVoAll() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: name, code, artistName,
     * artistCode, image, then flag, hisSort, sort, opt, allTime, process. Adding or moving a field
     * on one side but not the other shifts every value read after it.
     */
    private ResVoAll(Parcel in) {
        setName(in.readString());
        setCode(in.readString());
        setArtistName(in.readString());
        setArtistCode(in.readString());
        setImage(in.readString());
        setFlag(in.readInt());
        setHisSort(in.readInt());
        setSort(in.readInt());
        setOpt(in.readInt() != 0);
        setAllTime(in.readInt());
        setProcess(in.readInt());
    }

    /**
     * The platform uses this to rebuild instances when unparcelling; newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<ResVoAll> CREATOR = new Creator<ResVoAll>() {
        @Override
        public ResVoAll createFromParcel(Parcel in) {
            return new ResVoAll(in);
        }

        @Override
        public ResVoAll[] newArray(int size) {
            return new ResVoAll[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance on each call.
     */
    public static Creator<ResVoAll> getCREATOR() {
        return CREATOR;
    }

    private int getAllTime() {
        return allTime;
    }

    private String getArtistCode() {
        return artistCode;
    }

    private String getArtistName() {
        return artistName;
    }

    private String getCode() {
        return code;
    }

    private int getFlag() {
        return flag;
    }

    private String getImage() {
        return image;
    }

    private String getName() {
        return name;
    }

    private int getProcess() {
        return process;
    }

    private int getSort() {
        return sort;
    }

    private int getHisSort() {
        return hisSort;
    }

    /**
     * This is the only public accessor, because every other getter and setter is private.
     */
    public boolean isOpt() {
        return opt;
    }

    private void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    private void setArtistCode(String artistCode) {
        this.artistCode = artistCode;
    }

    private void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setFlag(int flag) {
        this.flag = flag;
    }

    private void setImage(String image) {
        this.image = image;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setOpt(boolean opt) {
        this.opt = opt;
    }

    private void setProcess(int process) {
        this.process = process;
    }

    private void setSort(int sort) {
        this.sort = sort;
    }

    private void setHisSort(int hisSort) {
        this.hisSort = hisSort;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a string, int or boolean, so none holds a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getCode());
        dest.writeString(getArtistName());
        dest.writeString(getArtistCode());
        dest.writeString(getImage());
        dest.writeInt(getFlag());
        dest.writeInt(getHisSort());
        dest.writeInt(getSort());
        dest.writeByte((byte) (this.opt ? 1 : 0));
        dest.writeInt(getAllTime());
        dest.writeInt(getProcess());
    }

    @Override
    @NotNull
    public String toString() {
        // A null string field prints as the text null inside its quotes, for example name='null'.
        return "ResVoAll{" +
                "sort=" + sort +
                ", hisSort=" + hisSort +
                ", opt=" + opt +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", artistCode='" + artistCode + '\'' +
                ", artistName='" + artistName + '\'' +
                ", image='" + image + '\'' +
                ", flag=" + flag +
                ", process=" + process +
                ", allTime=" + allTime +
                '}';
    }
}

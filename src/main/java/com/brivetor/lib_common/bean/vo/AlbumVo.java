/*
 * Holds one album's fields and flattens them into a Parcel and back. writeToParcel writes twelve
 * values in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * is what Android calls to rebuild instances. select is the only field with a setter.
 */
package com.brivetor.lib_common.bean.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One album (drama) as lists, history and favourites show it. Parcelable: it travels in an Intent.
 */
public class AlbumVo implements Parcelable {
    private String code;
    private String name;
    /**
     * 简介
     */
    private String des;
    private String img;
    private ImgJson imgJson;
    /**
     * 1: free
     */
    private int freeFlag;
    /**
     * 1: new
     */
    private int newFlag;
    private int totalNum;
    private String playTime;
    public String sect;
    private boolean select;

    public AlbumVo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AlbumVo(Parcel in) {
        // Each read must match the write at the same position in writeToParcel; adding a field to
        // one method but not the other, or at a different place, misreads every value that
        // follows.
        code = in.readString();
        name = in.readString();
        des = in.readString();
        img = in.readString();
        // imgJson travels as a Serializable rather than field by field, so ImgJson must keep
        // implementing Serializable.
        imgJson = (ImgJson) in.readSerializable();
        freeFlag = in.readInt();
        newFlag = in.readInt();
        totalNum = in.readInt();
        playTime = in.readString();
        sect = in.readString();
        // select travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        select = in.readByte() != 0;
        process = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an AlbumVo and newArray to make typed arrays when
     * unparcelling; Parcelable requires this public static field to be named CREATOR.
     */
    public static final Creator<AlbumVo> CREATOR = new Creator<AlbumVo>() {
        @Override
        public AlbumVo createFromParcel(Parcel in) {
            return new AlbumVo(in);
        }

        @Override
        public AlbumVo[] newArray(int size) {
            return new AlbumVo[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public String getImg() {
        return img;
    }

    public ImgJson getImgJson() {
        return imgJson;
    }

    public String getName() {
        return name;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getPlayTime() {
        return playTime;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(des);
        dest.writeString(img);
        dest.writeSerializable(imgJson);
        dest.writeInt(freeFlag);
        dest.writeInt(newFlag);
        dest.writeInt(totalNum);
        dest.writeString(playTime);
        dest.writeString(sect);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeInt(process);
    }

    /** Play progress in seconds, sent with the entries of the play history list. */
    private int process;

    /**
     * Returns 0 for an album built without a process value, since int fields start at 0.
     */
    public int getProcess() {
        return process;
    }
}

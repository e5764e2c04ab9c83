/*
 * Holds one video's data as a serializable bean. Each private field is read and written only
 * through its matching getter and setter, with no validation, no derived values and no rules
 * between fields, so setters may be called in any order. Only the author-portrait getter changes
 * its field on the way out, passing it through StringUtils.toStringOrEmpty; every other getter
 * returns the stored value as is. toString builds a single-line dump of the fields.
 */
package com.soltetia.cartoon.bean.video;

import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * desc: 视频bean
 */
public class VideoBean implements Serializable {
    /**
     * No constructor is declared, so every int and long field starts at 0, the boolean at false
     * and each String at null until its setter runs; a caller cannot tell an unset number from a
     * real zero.
     */
    private int id;
    private String videoName; //视频名称
    private String videoAlias; //视频别名
    private String videoSynopsis; //视频简介
    private String videoAuthor; //视频作者
    private String videoAuthorPortrait; //视频作者头像
    private int ruleId;
    private String videoTags; //视频标签
    private String videoUrl; //（视频）播放地址
    private String videoHighQualityUrl; // 高清视频播放链接
    private String videoLowQualityUrl; // 非高清视频播放链接
    /**
     * Size, resolution and length are kept as Strings, not numbers; nothing in this class parses
     * or checks their format, so any text passed to the setter is stored and returned unchanged.
     */
    private String videoSize; //（视频）总大小
    private String videoResolution; //（视频）分辨率
    private String videoLength; //（视频）长度
    /**
     * Weight, quality and the three counters are plain ints with no range check; a negative value
     * given to a setter is stored as is.
     */
    private int videoWeight; //（视频）播放权重
    private String videoFormat; //（视频）格式
    private String videoEncoding; //（视频）编码
    private int videoQuality; //（视频）清晰度
    private int barrageCount; //弹幕数
    private int thumbCount; //点赞数
    private int playCount; //播放数
    /**
     * Goods and chapter ids are Strings, unlike the int id and ruleId, so they compare as text,
     * not as numbers.
     */
    private String goodsId;
    private String goodsName;
    private String chapterId;
    private String chapterName;
    private int status; //状态
    private String remark;
    private String createat; //创建日期
    private String creator; //创建人
    private String modifyat; //更新日期
    private String modifier; //更新人
    /**
     * authorId is the only long field; its setter and getter keep the full 64-bit range.
     */
    private long authorId; //作者Id
    private int authorType; //作者类型
    /**
     * This flag is stored apart from thumbCount; setThumbed does not touch the count, so the
     * caller keeps the two in step when a like is toggled.
     */
    private boolean thumbed; //点赞状态 true已点赞 false未点赞

    public long getAuthorId() {
        return authorId;
    }

    public int getAuthorType() {
        return authorType;
    }

    public int getBarrageCount() {
        return barrageCount;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getCreateat() {
        return createat;
    }

    public String getCreator() {
        return creator;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public String getModifier() {
        return modifier;
    }

    public String getModifyat() {
        return modifyat;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getRemark() {
        return remark;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getStatus() {
        return status;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    /**
     * Returns the flag as set; it is false when setThumbed has never been called.
     */
    public boolean getThumbed() {
        return thumbed;
    }

    public String getVideoAlias() {
        return videoAlias;
    }

    public String getVideoAuthor() {
        return videoAuthor;
    }

    /**
     * Unlike the other String getters, this one passes the field through
     * StringUtils.toStringOrEmpty before returning it, so callers get that helper's result even
     * when setVideoAuthorPortrait was never called; toString still prints the raw field.
     */
    public String getVideoAuthorPortrait() {
        return StringUtils.toStringOrEmpty(videoAuthorPortrait);
    }

    public String getVideoEncoding() {
        return videoEncoding;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    /**
     * The high- and low-quality URLs are stored independently of videoUrl; no getter falls back
     * from one to another, so each must be set on its own.
     */
    public String getVideoHighQualityUrl() {
        return videoHighQualityUrl;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public String getVideoLowQualityUrl() {
        return videoLowQualityUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getVideoSynopsis() {
        return videoSynopsis;
    }

    public String getVideoTags() {
        return videoTags;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWeight() {
        return videoWeight;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public void setBarrageCount(int barrageCount) {
        this.barrageCount = barrageCount;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyat(String modifyat) {
        this.modifyat = modifyat;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public void setThumbed(boolean thumbed) {
        this.thumbed = thumbed;
    }

    public void setVideoAlias(String videoAlias) {
        this.videoAlias = videoAlias;
    }

    public void setVideoAuthor(String videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    /**
     * Stores the raw value, possibly null; any normalization happens only on read, in
     * getVideoAuthorPortrait.
     */
    public void setVideoAuthorPortrait(String videoAuthorPortrait) {
        this.videoAuthorPortrait = videoAuthorPortrait;
    }

    public void setVideoEncoding(String videoEncoding) {
        this.videoEncoding = videoEncoding;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoHighQualityUrl(String videoHighQualityUrl) {
        this.videoHighQualityUrl = videoHighQualityUrl;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoLowQualityUrl(String videoLowQualityUrl) {
        this.videoLowQualityUrl = videoLowQualityUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoSynopsis(String videoSynopsis) {
        this.videoSynopsis = videoSynopsis;
    }

    public void setVideoTags(String videoTags) {
        this.videoTags = videoTags;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWeight(int videoWeight) {
        this.videoWeight = videoWeight;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, quoting String values with single quotes,
        // and a null String prints as null; authorId and authorType are not included, so they
        // never appear in this output.
        return "VideoBean{" +
                "id=" + id +
                ", videoName='" + videoName + '\'' +
                ", videoAlias='" + videoAlias + '\'' +
                ", videoSynopsis='" + videoSynopsis + '\'' +
                ", videoAuthor='" + videoAuthor + '\'' +
                ", videoAuthorPortrait='" + videoAuthorPortrait + '\'' +
                ", ruleId=" + ruleId +
                ", videoTags='" + videoTags + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoHighQualityUrl='" + videoHighQualityUrl + '\'' +
                ", videoLowQualityUrl='" + videoLowQualityUrl + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", videoResolution='" + videoResolution + '\'' +
                ", videoLength='" + videoLength + '\'' +
                ", videoWeight=" + videoWeight +
                ", videoFormat='" + videoFormat + '\'' +
                ", videoEncoding='" + videoEncoding + '\'' +
                ", videoQuality=" + videoQuality +
                ", barrageCount=" + barrageCount +
                ", thumbCount=" + thumbCount +
                ", playCount=" + playCount +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", createat='" + createat + '\'' +
                ", creator='" + creator + '\'' +
                ", modifyat='" + modifyat + '\'' +
                ", modifier='" + modifier + '\'' +
                ", thumbed=" + thumbed +
                '}';
    }
}

/*
 * Holds fixed remote image addresses as string constants: eleven public ones, testImageUrl1 to
 * testImageUrl11, and a private array of ten exposed through getTestImageUrls. The array repeats
 * the values of testImageUrl1 through testImageUrl10 in that order and does not include
 * testImageUrl11.
 */
package com.soltetia.cartoon.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class TestResKt {
    /**
     * Each of these is a compile-time constant string, so classes that reference it get the value
     * inlined when they are compiled and must be recompiled to see a change.
     */
    @NotNull
    public static final String testImageUrl1 = "https://images.9k9k.com/m/glogo/202208/16144821olzm.png";

    @NotNull
    public static final String testImageUrl2 = "https://file.jiutuvip.com/2022/0405/202204051852241200.jpg";

    @NotNull
    public static final String testImageUrl3 = "https://i04piccdn.sogoucdn.com/1b15dbdc55d3a15f";

    @NotNull
    public static final String testImageUrl4 = "https://5b0988e595225.cdn.sohucs.com/images/20190625/751fd340ca7f4839aa90e0a54aa5e632.jpeg";

    @NotNull
    public static final String testImageUrl5 = "https://t7.baidu.com/it/u=1951548898,3927145&fm=193&f=GIF";

    @NotNull
    public static final String testImageUrl6 = "https://img.win3000.com/m00/e1/3f/19178e41ef6f3245ebeae2bd5abc38c0_c_345_458.jpg";

    @NotNull
    public static final String testImageUrl7 = "https://t7.baidu.com/it/u=1440354408,1578911780&fm=193&f=GIF";

    @NotNull
    public static final String testImageUrl8 = "https://www.tabpear.com/upload/images/06/c6396388-1a59-4602-abf5-f7dbb9b1abdb.jpg";

    @NotNull
    public static final String testImageUrl9 = "https://img.zcool.cn/community/0154586043177111013ef90f583d99.jpg@1280w_1l_2o_100sh.jpg";

    @NotNull
    public static final String testImageUrl10 = "https://macjpeg.mac89.com/macw/pic/202104/01111050_dc61a8cfaa.jpeg";

    @NotNull
    public static final String testImageUrl11 = "https://macjpeg.mac89.com/macw/pic/202009/17085414_175b64c7a8.jpeg";

    /**
     * getTestImageUrls returns this array itself, not a copy, so a caller that writes into it
     * changes what every later caller sees.
     */
    @NotNull
    private static final String[] testImageUrls = new String[] {
            "https://images.9k9k.com/m/glogo/202208/16144821olzm.png",
            "https://file.jiutuvip.com/2022/0405/202204051852241200.jpg",
            "https://i04piccdn.sogoucdn.com/1b15dbdc55d3a15f",
            "https://5b0988e595225.cdn.sohucs.com/images/20190625/751fd340ca7f4839aa90e0a54aa5e632.jpeg",
            "https://t7.baidu.com/it/u=1951548898,3927145&fm=193&f=GIF",
            "https://img.win3000.com/m00/e1/3f/19178e41ef6f3245ebeae2bd5abc38c0_c_345_458.jpg",
            "https://t7.baidu.com/it/u=1440354408,1578911780&fm=193&f=GIF",
            "https://www.tabpear.com/upload/images/06/c6396388-1a59-4602-abf5-f7dbb9b1abdb.jpg",
            "https://img.zcool.cn/community/0154586043177111013ef90f583d99.jpg@1280w_1l_2o_100sh.jpg",
            "https://macjpeg.mac89.com/macw/pic/202104/01111050_dc61a8cfaa.jpeg"
    };

    @NotNull
    public static final String[] getTestImageUrls() {
        return testImageUrls;
    }
}

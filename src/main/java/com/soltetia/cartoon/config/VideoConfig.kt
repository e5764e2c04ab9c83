/*
 * Groups constants in a companion object so they are read as VideoConfig.NAME without an instance;
 * being const, each value is copied into callers at compile time.
 */
package com.soltetia.cartoon.config

class VideoConfig {
    companion object {
        /**
         * The numeric codes are 0, 1, 3, 6 and 9, with gaps between them.
         */
        const val VIDEO_CODE_0 = 0

        const val VIDEO_CODE_1 = 1

        const val VIDEO_CODE_3 = 3

        /**
         * 视频的id
         */
        const val KEY_VIDEO_ID = "key_video_id"

        /**
         * 视频的图片
         */
        const val KEY_VIDEO_IMG = "key_video_img"

        /**
         * 视频的名字
         */
        const val KEY_VIDEO_NAME = "key_video_name"

        /**
         * 专题id
         */
        const val KEY_PROGRAM_ID = "key_program_id"

        /**
         * 专题name
         */
        const val KEY_PROGRAM_NAME = "key_program_name"

        const val VIDEO_CODE_6 = 6

        const val PAYLOAD_SELECT = "payload_select"

        const val VIDEO_CODE_9 = 9
    }
}

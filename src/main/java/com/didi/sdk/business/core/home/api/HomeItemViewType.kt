/*
 * Defines the integer ids for home list card types and the ItemData contract, whose type getter is
 * marked with ItemViewType to show that it should hold one of these ids.
 */
package com.didi.sdk.business.core.home.api

/**
 * 卡片类型
 */
class HomeItemViewType {
    /**
     * Kept at runtime, so the marker on ItemData.type can be read by reflection.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemViewType  {
        /**
         * The ids are unique within this set but not contiguous, so they cannot be used as array
         * indexes.
         */
        companion object {
            /**
             * 金刚位
             */
            const val JIN_GANG_WEI = 20
            /**
             * 激励卡片
             */
            const val TYPE_REWARD_CARD = 16
            /**
             * 任务列表标题卡片
             */
            const val TYPE_REWARD_LIST_GROUP_TITLE = 11
            const val TYPE_REWARD_WEB_CONTAINER_CARD = 0
            /**
             * 任务列表标题卡片
             */
            const val TYPE_REWARD_LIST_HEADER = 21
            /**
             * 消息卡片
             */
            const val TYPE_MESSAGE_CARD_WEAK = 12

            /**
             * 消息卡片(正常服务)
             */
            const val TYPE_MSG_CARD_NORMAL = 14

            const val TYPE_HEADER = 3

            const val TYPE_PLATFORM_RULES = 8

            const val TYPE_LOC = 6

            /**
             * 消息卡片(带有图片的消息)
             */
            const val TYPE_MSG_CARD_WITH_PICTURE = 7

            /**
             * 消息卡片(服务公告)
             */
            const val TYPE_MSG_CARD_SERVE_NOTICE = 5

            const val TYPE_HOME_CARD = 9

            const val TYPE_REWARD_BANNER_CARD = 10
        }
    }

    interface ItemData {
        /**
         * Implementations should return one of the ItemViewType constants, paired with the
         * matching data.
         */
        @get:ItemViewType
        val type: Int
        val data: Any?
    }
}

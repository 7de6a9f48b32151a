package com.zaltatro.kgmusicsdk;

/**
 * The media lists KGMusicSDK.requestMedia can fetch.
 */
public enum KGMusicMediaType {
    KGMusicMediaTypeHotSpecial,
    KGMusicMediaTypeRank,
    KGMusicMediaTypeCloudList,
    KGMusicMediaTypeRecommendFM,
    KGMusicMediaTypeDailyRecommend
}

// Part of stubs/server, the stand-in of the app's backends: the shipped content catalogue that the Ximalaya SDK
// stand-in (stubs/ximalaya) is answered from. Category 6 (children) with nine topics; each topic is an attribute
// dimension ("key:value", the value being the topic or one of its sub-topics), each album carries the attributes
// it is listed under and a few tracks.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XimalayaCatalogue {
    public static final int CHILDREN = 6;

    /** A topic: display name, attribute key, sub-topics (the first is the whole topic). */
    public static final String[][] TOPICS = {
            {"故事", "21", "睡前故事", "童话故事"},
            {"儿歌", "22", "经典儿歌", "英文儿歌"},
            {"早教", "23", "认知启蒙"},
            {"绘本", "24", "绘本故事"},
            {"家教", "25", "育儿经验"},
            {"科普", "26", "自然百科"},
            {"国学历史", "27", "三字经"},
            {"卡通", "28", "动画故事"},
            {"心理", "29", "情绪管理"},
    };

    public static class Album {
        public final long id;
        public final int categoryId;
        public final String title;
        public final String intro;
        public final String tags;
        public final long playCount;
        /** "key:value" pairs the album is listed under. */
        public final List<String> attributes;
        public final List<Track> tracks = new ArrayList<>();

        Album(long id, String title, String intro, String tags, long playCount, String... attributes) {
            this.id = id;
            this.categoryId = CHILDREN;
            this.title = title;
            this.intro = intro;
            this.tags = tags;
            this.playCount = playCount;
            this.attributes = Arrays.asList(attributes);
        }

        Album track(String title, int duration) {
            tracks.add(new Track(id * 100 + tracks.size() + 1, tracks.size() + 1, title, duration));
            return this;
        }
    }

    public static class Track {
        public final long id;
        public final int orderNum;
        public final String title;
        /** Seconds. */
        public final int duration;

        Track(long id, int orderNum, String title, int duration) {
            this.id = id;
            this.orderNum = orderNum;
            this.title = title;
            this.duration = duration;
        }
    }

    public static final List<Album> ALBUMS = Arrays.asList(
            new Album(1001, "小熊晚安故事", "每晚一个温柔的睡前故事", "故事,睡前", 52000, "21:故事", "21:睡前故事")
                    .track("小熊找月亮", 312).track("星星的被子", 287).track("晚安，小兔子", 254),
            new Album(1002, "安徒生童话精选", "丑小鸭、小美人鱼等经典童话", "故事,童话", 87000, "21:故事", "21:童话故事")
                    .track("丑小鸭", 605).track("小美人鱼", 734).track("卖火柴的小女孩", 498).track("拇指姑娘", 566),
            new Album(1003, "经典儿歌大全", "宝宝爱唱的经典儿歌", "儿歌,经典", 120000, "22:儿歌", "22:经典儿歌")
                    .track("两只老虎", 95).track("小星星", 102).track("找朋友", 88),
            new Album(1004, "英文儿歌启蒙", "边唱边学英语", "儿歌,英语", 43000, "22:儿歌", "22:英文儿歌")
                    .track("Twinkle Twinkle Little Star", 121).track("ABC Song", 76),
            new Album(1005, "宝宝认知启蒙", "颜色、形状和数字", "早教,认知", 31000, "23:早教", "23:认知启蒙")
                    .track("认识颜色", 180).track("认识形状", 195).track("数一数", 170),
            new Album(1006, "好习惯绘本故事", "用绘本讲好习惯", "绘本,习惯", 27000, "24:绘本", "24:绘本故事")
                    .track("我会自己刷牙", 240).track("不挑食的小猪", 226),
            new Album(1007, "父母课堂", "育儿路上的经验分享", "家教,育儿", 15000, "25:家教", "25:育儿经验")
                    .track("怎样陪孩子读书", 640).track("和孩子好好说话", 702),
            new Album(1008, "十万个为什么", "孩子问题的科学回答", "科普,百科", 66000, "26:科普", "26:自然百科")
                    .track("天为什么是蓝的", 300).track("鱼为什么不睡觉", 285).track("彩虹是怎么来的", 310),
            new Album(1009, "三字经儿童版", "国学经典朗读与讲解", "国学,三字经", 38000, "27:国学历史", "27:三字经")
                    .track("人之初", 260).track("昔孟母", 248),
            new Album(1010, "动画故事会", "卡通人物的冒险故事", "卡通,动画", 54000, "28:卡通", "28:动画故事")
                    .track("小汽车去旅行", 420).track("勇敢的小火车", 395),
            new Album(1011, "情绪小怪兽", "认识和管理情绪", "心理,情绪", 22000, "29:心理", "29:情绪管理")
                    .track("我生气了", 330).track("不害怕", 315),
            new Album(1012, "格林童话", "格林兄弟的童话故事", "故事,童话", 71000, "21:故事", "21:童话故事")
                    .track("白雪公主", 690).track("小红帽", 512).track("青蛙王子", 488)
    );

    public static Album album(long id) {
        for (Album album : ALBUMS) {
            if (album.id == id) {
                return album;
            }
        }
        return null;
    }
}

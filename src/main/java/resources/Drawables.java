/*
 * Holds public static int drawable resource IDs under two naming schemes. Fields with a letter
 * suffix hold integer literals written in this class. Fields with descriptive names copy the
 * matching R.drawable constants when the class is initialized.
 */
package resources;

/**
 * Abstract with only static members, so callers read the fields directly and never create an
 * instance.
 */
public abstract class Drawables {

    /**
     * The literals are not in numeric order and are not final, so any code can reassign one at
     * runtime and later readers see the new value.
     */
    public static int drawableY = 2131231039;
    public static int drawableW = 2131231037;
    public static int drawableB = 2131231014;
    public static int drawableZ = 2131231041;
    public static int drawableT = 2131231034;
    public static int drawableJ = 2131231022;
    public static int drawableK = 2131231023;
    public static int drawableC = 2131231015;
    public static int drawableD = 2131231016;
    public static int drawableQ = 2131231031;
    public static int drawableU = 2131231035;
    public static int drawableM = 2131231025;
    public static int drawableV = 2131231036;
    public static int drawableA = 2131231013;
    public static int drawableG = 2131231019;
    public static int drawableH = 2131231020;
    public static int drawableS = 2131231033;
    public static int drawableP = 2131231028;
    public static int drawableO = 2131231027;
    public static int drawableX = 2131231038;
    public static int drawableI = 2131231021;
    public static int drawableN = 2131231026;
    public static int drawableL = 2131231024;
    public static int drawableE = 2131231017;
    public static int drawableF = 2131231018;
    public static int drawableR = 2131231032;

    /**
     * The same kind of mutable literal IDs; some letters have a second field with a 0 suffix that
     * holds its own separate value.
     */
    public static int drawableLowerA = 2131230841;
    public static int drawableLowerA0 = 2131231042;
    public static int drawableLowerB = 2131230966;
    public static int drawableLowerB0 = 2131231130;
    public static int drawableLowerC = 2131230967;
    public static int drawableLowerC0 = 2131231132;
    public static int drawableLowerD = 2131230968;
    public static int drawableLowerD0 = 2131231134;
    public static int drawableLowerE = 2131230969;
    public static int drawableLowerF = 2131230970;
    public static int drawableLowerG = 2131230975;
    public static int drawableLowerH = 2131230982;
    public static int drawableLowerI = 2131230983;
    public static int drawableLowerJ = 2131230984;
    public static int drawableLowerK = 2131230987;
    public static int drawableLowerL = 2131230989;
    public static int drawableLowerM = 2131230990;
    public static int drawableLowerN = 2131230991;
    public static int drawableLowerO = 2131230992;
    public static int drawableLowerP = 2131230993;
    public static int drawableLowerQ = 2131230994;
    public static int drawableLowerR = 2131230995;
    public static int drawableLowerS = 2131230996;
    public static int drawableLowerT = 2131230997;
    public static int drawableLowerU = 2131230998;
    public static int drawableLowerV = 2131230999;
    public static int drawableLowerW = 2131231005;
    public static int drawableLowerX = 2131231010;
    public static int drawableLowerY = 2131231011;
    public static int drawableLowerZ = 2131231012;
    /**
     * From here on, each field takes its value from the R.drawable entry of the same name.
     */
    public static int actionIcon = com.prilano.seekr.R.drawable.action_icon;
    public static int addContentIcon = com.prilano.seekr.R.drawable.add_content_icon;
    public static int audioFallbackImage = com.prilano.seekr.R.drawable.audio_fallback_image;
    public static int backArrow = com.prilano.seekr.R.drawable.back_arrow;
    public static int badgeActive = com.prilano.seekr.R.drawable.badge_active;
    public static int badgeIdle = com.prilano.seekr.R.drawable.badge_idle;
    public static int contestImagePlaceholder = com.prilano.seekr.R.drawable.contest_image_placeholder;
    public static int defaultAudioImage = com.prilano.seekr.R.drawable.default_audio_image;
    public static int discoverIcon = com.prilano.seekr.R.drawable.discover_icon;
    public static int errorIcon = com.prilano.seekr.R.drawable.error_icon;
    public static int errorIconPrimary = com.prilano.seekr.R.drawable.error_icon_primary;
    public static int fallbackArtwork = com.prilano.seekr.R.drawable.fallback_artwork;
    public static int fallbackImage = com.prilano.seekr.R.drawable.fallback_image;
    public static int followActiveIcon = com.prilano.seekr.R.drawable.follow_active_icon;
    public static int followIcon = com.prilano.seekr.R.drawable.follow_icon;
    public static int followInactiveIcon = com.prilano.seekr.R.drawable.follow_inactive_icon;
    public static int following = com.prilano.seekr.R.drawable.following;
    public static int followingIcon = com.prilano.seekr.R.drawable.following_icon;
    public static int forceUpdateHeader = com.prilano.seekr.R.drawable.force_update_header;
    public static int homeIcon = com.prilano.seekr.R.drawable.home_icon;
    public static int icBack = com.prilano.seekr.R.drawable.ic_back;
    public static int icFollow = com.prilano.seekr.R.drawable.ic_follow;
    public static int icFollowing = com.prilano.seekr.R.drawable.ic_following;
    public static int icFollowingOnboarding = com.prilano.seekr.R.drawable.ic_following_onboarding;
    /**
     * These fields use the snake_case resource names directly instead of camelCase.
     */
    public static int ic_arrow_right = com.prilano.seekr.R.drawable.ic_arrow_right;
    public static int ic_external_link = com.prilano.seekr.R.drawable.ic_external_link;
    public static int ic_now_playing = com.prilano.seekr.R.drawable.ic_now_playing;
    public static int iconSet1Dark = com.prilano.seekr.R.drawable.icon_set1_dark;
    public static int iconSet1Light = com.prilano.seekr.R.drawable.icon_set1_light;
    public static int iconSet2Dark = com.prilano.seekr.R.drawable.icon_set2_dark;
    public static int iconSet2Light = com.prilano.seekr.R.drawable.icon_set2_light;
    public static int iconSet3Dark = com.prilano.seekr.R.drawable.icon_set3_dark;
    public static int iconSet3Light = com.prilano.seekr.R.drawable.icon_set3_light;
    public static int iconSet4Dark = com.prilano.seekr.R.drawable.icon_set4_dark;
    public static int iconSet4Light = com.prilano.seekr.R.drawable.icon_set4_light;
    public static int iconSet5Dark = com.prilano.seekr.R.drawable.icon_set5_dark;
    public static int iconSet5Light = com.prilano.seekr.R.drawable.icon_set5_light;
    public static int idleIcon = com.prilano.seekr.R.drawable.idle_icon;
    public static int imagePlaceholder = com.prilano.seekr.R.drawable.image_placeholder;
    public static int img_ink_keeper = com.prilano.seekr.R.drawable.img_ink_keeper;
    public static int inlineIcon = com.prilano.seekr.R.drawable.inline_icon;
    public static int itemImage = com.prilano.seekr.R.drawable.item_image;
    public static int logo = com.prilano.seekr.R.drawable.logo;
    public static int logo_placeholder = com.prilano.seekr.R.drawable.logo_placeholder;
    public static int mediaPlaceholder = com.prilano.seekr.R.drawable.media_placeholder;
    public static int navigationIcon = com.prilano.seekr.R.drawable.navigation_icon;
    public static int notFollowing = com.prilano.seekr.R.drawable.not_following;
    public static int now_playing_placeholder = com.prilano.seekr.R.drawable.now_playing_placeholder;
    public static int otherStateIconFull = com.prilano.seekr.R.drawable.other_state_icon_full;
    public static int otherStateIconMini = com.prilano.seekr.R.drawable.other_state_icon_mini;
    public static int pauseIcon = com.prilano.seekr.R.drawable.pause_icon;
    public static int pauseStateIconFull = com.prilano.seekr.R.drawable.pause_state_icon_full;
    public static int pauseStateIconMini = com.prilano.seekr.R.drawable.pause_state_icon_mini;
    public static int pinned = com.prilano.seekr.R.drawable.pinned;
    public static int placeholderImage = com.prilano.seekr.R.drawable.placeholder_image;
    public static int playArrowIcon = com.prilano.seekr.R.drawable.play_arrow_icon;
    public static int playIcon = com.prilano.seekr.R.drawable.play_icon;
    public static int playingIcon = com.prilano.seekr.R.drawable.playing_icon;
    public static int podcastPlaceholder = com.prilano.seekr.R.drawable.podcast_placeholder;
    public static int podcastsIcon = com.prilano.seekr.R.drawable.podcasts_icon;
    public static int radioIcon = com.prilano.seekr.R.drawable.radio_icon;
    public static int radioShowFollowIconFollow = com.prilano.seekr.R.drawable.radio_show_follow_icon_follow;
    public static int radioShowFollowIconUnfollow = com.prilano.seekr.R.drawable.radio_show_follow_icon_unfollow;
    public static int radioShowTileImageSize = com.prilano.seekr.R.drawable.radio_show_tile_image_size;
    public static int restartIcon = com.prilano.seekr.R.drawable.restart_icon;
    public static int seekBackward = com.prilano.seekr.R.drawable.seek_backward;
    public static int seekForward = com.prilano.seekr.R.drawable.seek_forward;
    public static int showMoreIcon = com.prilano.seekr.R.drawable.show_more_icon;
    public static int skipNext = com.prilano.seekr.R.drawable.skip_next;
    public static int skipPrevious = com.prilano.seekr.R.drawable.skip_previous;
    public static int stationPlaceholder = com.prilano.seekr.R.drawable.station_placeholder;
    public static int stopStateIconFull = com.prilano.seekr.R.drawable.stop_state_icon_full;
    public static int stopStateIconMini = com.prilano.seekr.R.drawable.stop_state_icon_mini;
    public static int timePillIcon = com.prilano.seekr.R.drawable.time_pill_icon;
    public static int topBarActionIcon = com.prilano.seekr.R.drawable.top_bar_action_icon;
    public static int topBarIcon = com.prilano.seekr.R.drawable.top_bar_icon;
    public static int topBarImage = com.prilano.seekr.R.drawable.top_bar_image;

}

/*
 * Maps display voice names to service speaker strings and to avatar images. getVoiceType and
 * getSpeakerId turn a name into a speaker string and fall back to a default for unknown names.
 * isKnownVoice and isPersonVoice classify names, and setVoiceAvatar sets a drawable on an image
 * view. Every method concatenates the name with "", so a null name is matched as the text "null"
 * and lands in the default case.
 */
package ads;

import com.makeramen.roundedimageview.RoundedImageView;

import cq.fl.syyybsq.R;

public class VoiceMapper {

    /**
     * There are nine names: the six that have their own case in getVoiceType, plus the three that
     * isPersonVoice accepts.
     */
    public static boolean isKnownVoice(String audioType) {
        switch ("" + audioType) {
            case "成熟女性":
            case "成熟男性":
            case "播音男声":
            case "甜美女声":
            case "醇厚男声":
            case "小孩童":
            case "清新女声":
            case "活力男声":
            case "小奶狗":
                return true;
            default:
                return false;
        }
    }

    /**
     * This is a subset of isKnownVoice: three of its nine names.
     */
    public static boolean isPersonVoice(String audioType) {
        switch ("" + audioType) {
            case "成熟女性":
            case "成熟男性":
            case "小孩童":
                return true;
            default:
                return false;
        }
    }

    public static String getVoiceType(String audioType) {
        // The three person voices have no case here, so they get zh_female_tianmei, as do 甜美女声 and
        // any unknown name. For example, "成熟男性" reaches the default branch and returns
        // zh_female_tianmei.
        String videoType = "zh_female_tianmei";
        switch ("" + audioType) {
            case "甜美女声":
                videoType = "zh_female_tianmei";  // 甜美
                break;
            // Each male speaker is shared by two names: 活力男声 and 小奶狗 give zh_male_huoli, and 播音男声
            // and 醇厚男声 give zh_male_chunhou.
            case "活力男声":
            case "小奶狗":
                videoType = "zh_male_huoli";   // 活力
                break;
            case "播音男声":
            case "醇厚男声":
                videoType = "zh_male_chunhou";   // 醇厚
                break;
            case "清新女声":
                videoType = "zh_female_qingxin";   // 清新
                break;
            default:
                videoType = "zh_female_tianmei";
                break;
        }
        return videoType;
    }

    /**
     * The default and the 小贾 case return the same id, so an unknown name gives a result that
     * cannot be told apart from 小贾.
     */
    public static String getSpeakerId(String audioType) {
        String videoType = "S_RUu3OejE";   // 小贾
        switch ("" + audioType) {
            case "小贾":
                videoType = "S_RUu3OejE";
                break;
            case "五五":
                videoType = "S_iUnfOxJF";
                break;
            case "懒洋洋":
                videoType = "S_hklVFuJF";
                break;
            case "小海绵":
                videoType = "S_JEa6bUJF";
                break;
            default:
                break;
        }
        return videoType;
    }

    /**
     * A name with no case leaves the view's current image unchanged. 卡通 and 外星人 share ic_voice_kt.
     * The pairs that share a speaker in getVoiceType also share an avatar here.
     */
    public static void setVoiceAvatar(String audioType, RoundedImageView imageView) {
        switch ("" + audioType) {
            case "原声":
                imageView.setImageResource(R.drawable.ic_voice_yuan);
                break;
            case "萝莉":
                imageView.setImageResource(R.drawable.ic_voice_luoli);
                break;
            case "大叔":
                imageView.setImageResource(R.drawable.ic_voice_dashu);
                break;
            case "女声":
                imageView.setImageResource(R.drawable.ic_voice_nv);
                break;
            case "男声":
                imageView.setImageResource(R.drawable.ic_voice_nan);
                break;
            case "怪兽":
                imageView.setImageResource(R.drawable.ic_voice_guaishou);
                break;
            case "卡通":
                imageView.setImageResource(R.drawable.ic_voice_kt);
                break;
            case "外星人":
                imageView.setImageResource(R.drawable.ic_voice_kt);
                break;
            case "颤音":
                imageView.setImageResource(R.drawable.ic_voice_chanyin);
                break;
            case "机器人":
                imageView.setImageResource(R.drawable.ic_voice_jiqiren);
                break;
            case "混响":
                imageView.setImageResource(R.drawable.ic_voice_hunxiang);
                break;
            case "星际战争":
                imageView.setImageResource(R.drawable.ic_voice_xjzz);
                break;
            case "赛博朋克":
                imageView.setImageResource(R.drawable.ic_voice_sbpk);
                break;
            case "合成器":
                imageView.setImageResource(R.drawable.ic_voice_hcq);
                break;
            case "甜美女声":
                imageView.setImageResource(R.drawable.ic_voice_tmns);
                break;
            case "清新女声":
                imageView.setImageResource(R.drawable.ic_voice_qxns);
                break;
            case "播音男声":
            case "醇厚男声":
                imageView.setImageResource(R.drawable.ic_voice_cbns);
                break;
            case "活力男声":
            case "小奶狗":
                imageView.setImageResource(R.drawable.ic_voice_hlns);
                break;
            case "小孩童":
                imageView.setImageResource(R.drawable.ic_voice_xhzt);
                break;
            case "成熟女性":
                imageView.setImageResource(R.drawable.ic_voice_cnnvx);
                break;
            case "成熟男性":
                imageView.setImageResource(R.drawable.ic_voice_cnnanx);
                break;
        }
    }
}

/*
 * One item type for home-page recommendation content that nests lists of its own type, so a
 * section holds its entries as instances of this class. It extends MuchItemBean from the
 * list-adapter library so instances can feed a multi-type list. initIsShowChange decides, from
 * comicSize, the per-screen count and the isshowchange flag, whether the change-batch control is
 * shown. The newer overload can also pad the comic list to a whole number of screens, so it should
 * run after comicSize and isshowchange are set.
 */
package com.raldazo.icartoon.model;

import com.canyinghao.canadapter.much.MuchItemBean;
import com.raldazo.icartoon.model.db.RecentReadComicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页推荐
 */

public class MainRecommendComicBean extends MuchItemBean {
    public String title;
    public List<MainRecommendComicBean> banners;
    /**
     * Unlike banners and oldBanners, this list starts empty, not null.
     */
    public List<MainRecommendComicBean> arowList=new ArrayList<>();
    public int modular_type=1;
    public String value_type;

    // region 横幅信息
    public String actImgUrl;
    public String actUrl;
    public List<MainRecommendComicBean> oldBanners;
    // endregion

    // region 漫画信息
    public String comicName;
    public String comicId;
    public int initPosition=1000;
    public RecentReadComicBean recentReadComicBean;
    public String authorName;
    public String reward;
    public String py_type;
    public int isshowdetail;//是否显示详情
    public int isshowchange;//是否显示换一批（0否,1是）
    public int isshowmore;//是否显示查看更多（0否,1是）
    public int changeindex;//换一批时候的点击index
    public int groupId;
    public int order_type;// ,//排序类型 1点击数 2最新入库 3日更
    public int index;
    public String hot;
    public String newChapter;
    public String comicFeature;
    public String comicRecTag;
    public float comicScore;
    public String element_text;//标签
    public String element_image=null;//标签
    public String horizonratio;//	新单行样式:0图片高度是宽的2倍比例1图片高度是宽的1倍比例，默认是0
    public int styleType;//	0横版1竖版2动图3左右切换
    public HashMap<String,String> anim_cover_image;
    public String show_more_url;
    public int cartoonStatus;
    public String cartoonDesc;
    public int isAutoSlide;
    public int book_id;
    public int bookcomic_imgstyle;	//0 cube  1 重叠
    public String book_image;
    public long comicUpdateTime;
    public int comicSize;
    public List<String> comicIds;
    public String latestCartoonTopicId;
    public List<String> tags;
    public int showInBookPostion;
    public int showScreenComiceSize;//单个卡片内加载的漫画书
    //换一批的相关参数
    public int interwidth;//换一批按钮，不发送广告的时候的margintop
    public int outerwidth;//换一批按钮，发送广告的时候的margintop
    public boolean isShowChange;
    public int changeType;//换一批  0(换一批)1（弹出广告）

    /**
     * The transient fields are skipped by Java serialization and by any serializer that honours
     * the keyword.
     */
    public transient String umengAdvId;
    public transient String umengComicId;
    public transient String umengAdvType;
    public transient String umengAdvPostion;

    public int changeSpaceSize;//换一批空白的行数
    public int changeFont;//换一批字体
    public boolean isSwitchAllAi;
    public transient int sdkType;
    public transient String advertiseSdkPlaceId;
    public transient int sdkAdvNum;
    public transient int sdkAdvPosition;
    public transient String outAdvertisePlace;
    public boolean isShowAnime;//false-不展示广告，true-展示
    public boolean isAi;
    public boolean is_recommend;


    //endregion

    @Deprecated
    public void initIsShowChange(int showScreenComiceSize){
        // Shows the control only with at least three full screens, an exact multiple of the screen
        // size, and isshowchange equal to 1. With six per screen, 18 comics shows it but 12 does
        // not. A screen size of zero throws ArithmeticException.
        this.showScreenComiceSize = showScreenComiceSize;
        isShowChange = comicSize >= showScreenComiceSize*3 && comicSize%showScreenComiceSize ==0 && isshowchange == 1;
    }

    //补全数据，解决换一批的数据不够的问题
    public void initIsShowChange(int showScreenComiceSize, List<ComicInfoBean> comicList){
        this.showScreenComiceSize = showScreenComiceSize;
        // Any value other than 1 skips all checks and hides the control.
        if(isshowchange == 1){//表示本版需要换一批
            // The remainder is computed before the try block, so a screen size of zero throws
            // ArithmeticException to the caller.
            int last = comicSize%showScreenComiceSize;//最后一页的item个数
            if(comicSize >= showScreenComiceSize*3 && last ==0){//当总数大于3屏，并且数据正好每屏满
                isShowChange = true;
                changeType = 0;
                return;
            }else if(comicSize > showScreenComiceSize*1){//当总数大于1屏
                if(last == 0){//并且单页满
                    isShowChange = true;
                    changeType = 0;
                    return;
                }else{
                    // This pads the list by repeating its first items. With four per screen and
                    // ten comics, last is 2 and differ is 2, so two copies are appended and the
                    // list grows to twelve. The comicSize field itself keeps its old value.
                    int differ = showScreenComiceSize - last;
                    try {
                        comicList.addAll(comicList.subList(0,differ));
                        isShowChange = true;
                        changeType = 0;
                        return;
                    }catch (Throwable e){
                        changeType = 0;
                    }
                }
            }
            // Reached when there is one screen or fewer, or when padding failed.
            isShowChange = false;
        }else{
            isShowChange = false;
        }
    }
}

/*
 * Keeps grouped book items as one flat list of adapter positions. Group 0 is the user's own
 * channel and the other groups follow it, each group taking one header position plus one position
 * per visible item in its dataList. The lookup methods map a position to a view type, group or
 * item by walking these cumulative sizes. The move methods shift items between group 0 and the
 * group recorded in each item's groupIndex. allItemCount caches the total and is adjusted by the
 * moves rather than recomputed, and two public flags record when a move empties a group or starts
 * one.
 */
package com.raldazo.icartoon.view.groupchannel;

import com.raldazo.icartoon.model.BookItemBean;
import com.raldazo.icartoon.model.ComicSortBean;

import java.util.List;

public class ChannelDataD {
    public List<ComicSortBean> groups;
    /**
     * Set by moveOtherToMy when a source group becomes empty and by moveMyToOther when a target
     * group gets its first visible item; nothing in this class clears them.
     */
    public boolean isDelOtherGroupL,isAddOtherGroupF;
    public ChannelDataD(List<ComicSortBean> groups) {
        this.groups = groups;
        // -1 marks the count as not yet computed; getItemCount fills it on its first call.
        allItemCount=-1;
    }

    public int allItemCount;
    public int getItemCount(){

        if (allItemCount==-1){
            // One header per group plus every item: two groups of sizes 3 and 2 give 2+3+2 = 7.
            int count=groups.size();
            for (int i = 0; i <groups.size(); i++) {
                count+=groups.get(i).dataList.size();
            }
            allItemCount=count;
        }

        return allItemCount;
    }




    //获取mychannel
    public ComicSortBean getMyChannelItems() {
        return groups.get(0);
    }

    public BookItemBean getMyChannelItem(int position){
        // Positions 1..size map to index position-1, since position 0 is the header; anything
        // outside that range returns null.
        if (position > getMyChannelItems().dataList.size())
            return null;
        if (position < 1)
            return null;

        return getMyChannelItems().dataList.get(position-1);
    }

    //获取otherChannel按钮
    public ComicSortBean getOtherChannelItems(int position) {
        return groups.get(position);
    }

    //获取otherChannel条目
    public BookItemBean getOtherChannelItem(int position) {
        // This is the header position of group 1, and each group's items lie strictly between its
        // header and the next header gCount. With 3 own items, group 1's header is 4; with 2 items
        // its next header is 7, so position 6 gives index 6-4-1 = 1.
        int laseIndex=getMyChannelItems().dataList.size()+1;
        for (int i = 1; i < groups.size(); i++) {
            ComicSortBean groupBean = getOtherChannelItems(i);
            int gCount=laseIndex+groupBean.dataList.size()+1;
            if (laseIndex<position&&position<gCount){
                return getOtherChannelItems(i).dataList.get(position-laseIndex-1);
            }
            laseIndex=gCount;
        }
        return null;
    }


    //移动item  other --> my,Move,and record
    public int moveOtherToMy(int position) {
        int laseIndex=getMyChannelItems().dataList.size()+1;

        for (int i = 1; i < groups.size(); i++) {
            ComicSortBean groupBean = getOtherChannelItems(i);
            int gCount=laseIndex+groupBean.dataList.size()+1;
            if (laseIndex<position&&position<gCount){
                BookItemBean item = getOtherChannelItems(i).dataList.get(position-laseIndex-1);
                getOtherChannelItems(i).dataList.remove(position - laseIndex-1);

                // The item still moves even when its group empties, so the cached total stays the
                // same.
                if (getOtherChannelItems(i).dataList.size()==0){
                    isDelOtherGroupL=true;
                }
                getMyChannelItems().dataList.add(item);

                // The returned position is the item's old position, or -1 when no other group
                // holds that position.
                return position;//需要移动的位置，就是本身勒
            }
            laseIndex=gCount;
        }
        return -1;
    }

    //只移动，不添加
    public void OnlyMoveMy(int position) {
        int p=position-1;
        try {
            // Works on index position-1; positions past the list are ignored, and a negative index
            // throws and is caught below.
            if (p>getMyChannelItems().dataList.size()-1)
                return;

            BookItemBean bookItemBean = getMyChannelItems().dataList.get(p);
            // Only items with a positive groupIndex are removed, and the cached count drops by one
            // because the item is not placed anywhere else.
            if (bookItemBean.groupIndex>0 ) {
                getMyChannelItems().dataList.remove(p);
                allItemCount--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //移动item  myToOther,Move,and record
    public MoveResultBean moveMyToOther(int position) {

        int p=position-1;
        if (p>getMyChannelItems().dataList.size()-1)
            return new MoveResultBean(-1, false);
        BookItemBean bookItemBean = getMyChannelItems().dataList.get(p);
        int groupIndex = bookItemBean.groupIndex;//归属的分组
        // Items whose groupIndex is 0 or less have no group to return to and are left in place.
        if (bookItemBean.groupIndex>0 ) {
            getMyChannelItems().dataList.remove(p);
        }else{
            return new MoveResultBean(-1, false);
        }

        ComicSortBean other = getOtherChannelItems(groupIndex);
        bookItemBean.isClose=other.isClose();

        // An open group shows the item at its top, while a collapsed group keeps it out of view in
        // soureDataList, so it no longer counts toward allItemCount.
        if (!other.isClose()){//非折叠状态
            other.dataList.add(0, bookItemBean);
        }else {//折叠状态
            allItemCount--;
            other.soureDataList.add(0, bookItemBean);
        }

        if (getOtherChannelItems(groupIndex).dataList.size()==1){
            isAddOtherGroupF=true;
        }

        // Sums sizes after the removal, giving the position of the target group's first item: with
        // 3 own items left, group 1 gives 1+(3+1) = 5.
        int position2=1;
        for (int i = 0; i <groupIndex; i++) {
            position2+= getOtherChannelItems(i).dataList.size()+1;
        }

        return new MoveResultBean(position2, other.isClose());
    }


    public boolean isHaveOtherGroup(int groupIndex){
        return groups!=null&&groupIndex<groups.size();
    }

    public int getOtherGroupF(int groupIndex){
        int position2=1;
        // Uses the same sum as moveMyToOther; when groupIndex runs past the last group, the
        // exception stops the sum and the partial total is returned.
        try {
            for (int i = 0; i <groupIndex; i++) {
                    position2+= getOtherChannelItems(i).dataList.size()+1;

            }
        }catch (Exception e){
            // 分组不存在时停止累加
        }
        return position2;
    }

    public int getItemViewType(int position) {

         if (position==0)//mychannel按钮
             return 0;
         else if (position > 0 && position < getMyChannelItems().dataList.size()+1)//mychannel条目
             return 1;
         else {
                // Each pass adds one group's header and items, so laseIndex lands on the next
                // group's header; positions that match no header are other-channel items.
                int laseIndex=0;
                for (int i = 0; i < groups.size(); i++) {
                    int count=getOtherChannelItems(i).dataList.size()+1;
                    laseIndex+=count;
                    if(position==laseIndex){
                        return 2;
                    }
                }
                return 3;//otherchannel条目
             }
    }
    public ComicSortBean getGroupBean(int position){
        try {
            if (position==0)//mychannel按钮
                return groups.get(0);
            else {
                int laseIndex=0;
                int groupIndex=0;
                for (int i = 0; i < groups.size(); i++) {
                    int count=getOtherChannelItems(i).dataList.size()+1;
                    laseIndex+=count;
                    // groupIndex runs one ahead of i because the position after group i is the
                    // header of group i+1. A match past the last group throws and returns null, as
                    // does any position that is not a header.
                    groupIndex++;
                    if(position==laseIndex){
                        return groups.get(groupIndex);
                    }
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
        return null;
    }
}

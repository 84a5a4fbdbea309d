/*
 * Collects circle ids and names for a leave-circle request, skipping duplicates and keeping the
 * order of first insertion, then renders the ids as one comma-separated string. status is fixed at
 * false and has no setter, so every instance reports the same value.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class ExitCircleRequest extends BaseRequest {

    private Boolean status=false;

    public Boolean getStatus() {
        return status;
    }

    private List<Integer> starIds=new ArrayList<>();

    private List<String> name=new ArrayList<>();

    public List<Integer> getStarIds() {
        return starIds;
    }

    public List<String> getName() {
        return name;
    }

    public void addStarId(int item){
        // The int is boxed for contains, which compares by equals, so adding 5 twice keeps one
        // entry.
        if(starIds.contains(item)){
            return;
        }
        starIds.add(item);
    }

    public void  addStarId(List<Integer> item){
        for(Integer n:item){
            // A null element in the list throws here when intValue is called.
            addStarId(n.intValue());
        }
    }

    public void addName(String item){
        if(name.contains(item)){
            return;
        }
        name.add(item);
    }

    public void addStarName(List<String> item){
        for(String n:item){
            addName(n);
        }
    }

    /**
     * Joins ids with commas and no trailing comma: [3, 7, 9] gives "3,7,9", and an empty list
     * gives "".
     */
    public String getStarIdsStr(){
        StringBuilder stringBuilder=  new StringBuilder();
        if(starIds!=null&&starIds.size()>0){
            int size=starIds.size();
            for (int i = 0; i <size ; i++) {
                if(i==(size-1)){
                    stringBuilder.append(""+String.valueOf(starIds.get(i)));
                }else{
                    stringBuilder.append(String.valueOf(starIds.get(i))+",");

                }
            }
        }

        return stringBuilder.toString();
    }
}

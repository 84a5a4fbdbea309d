/*
 * Accumulates circle ids and names for a join request, skipping duplicates and keeping first-added
 * order, with status fixed at true. The removeAll methods clear the lists in place, so the same
 * request object can be emptied and refilled. getStarIdsStr renders ids comma-separated, for
 * example [4, 2] as "4,2", or "" when no id was added.
 */
package com.raldazo.icartoon.ui.community.logic.request;

import com.raldazo.icartoon.ui.comment.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class JoinCircleRequest extends BaseRequest {

    private Boolean status=true;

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
        // Duplicates are ignored; the int is boxed for contains, so equality is by value and not
        // by reference.
        if(starIds.contains(item)){
            return;
        }
        starIds.add(item);
    }

    public void removeAllStarId(){
        starIds.clear();
    }
    public void removeAllName(){name.clear();
    }

    public void addName(String item){
        if(name.contains(item)){
            return;
        }
        name.add(item);
    }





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

/*
 * Shows the options of an in-chapter poll and lets the user pick some before voting. setDate
 * stores the poll, the ids of options the user already voted for and an outside view. It also
 * works out a whole-number percentage for each option and hands the options to the list. setView
 * then draws every row either as a result bar (poll ended or already voted) or as a tappable card,
 * where taps change a local selection map and vote counts and redraw the list. getVotePostionIds
 * reads the chosen option ids back from that map.
 */
package com.raldazo.icartoon.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.model.ReadChapterVoteBean;
import com.raldazo.icartoon.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 漫画内投票adapter
 */

public class ReadChapterVoteAdapter extends CanRVAdapter<ReadChapterVoteBean.OptionsBean>{
    /**
     * Poll being shown; its flags pick the row mode, and while it is null isEnd reports true, so
     * rows draw as results.
     */
    private ReadChapterVoteBean readChapterVoteBean;
    /**
     * Options picked in this session, keyed by option_id so a tap can test membership directly;
     * replaced with an empty map on each setDate call.
     */
    private Map<Long, ReadChapterVoteBean.OptionsBean> selectedVoteData;
    /**
     * Ids of options the user voted for earlier, held as strings, so matching goes through
     * String.valueOf(option_id).
     */
    private List<String> userVoteOptionIds;
    /**
     * Outside view that is hidden whenever rows show results and shown while the poll is still
     * open for picking.
     */
    private View comictView;

    /**
     * Ordinal label put before each title for the first twenty positions; rows past the twentieth
     * get no prefix.
     */
    private String[] numStr = {"选项一：","选项二：","选项三：","选项四：","选项五：","选项六：","选项七：","选项八：","选项九：","选项十：",
            "选项十一：","选项十二：","选项十三：","选项十四：","选项十五：","选项十六：","选项十七：","选项十八：","选项十九：","选项二十："};

    public ReadChapterVoteAdapter(RecyclerView listView) {
        super(listView, R.layout.item_read_chapter_vote);
    }

    /**
     * A null poll returns at once and keeps the previous state; any other failure is caught and
     * printed, so the list may stay as it was.
     */
    public void setDate(ReadChapterVoteBean readChapterVoteBean, View comictView, List<String> userVoteOptionIds) {
        if (null == readChapterVoteBean) {
            return;
        }
        try {
            this.readChapterVoteBean = readChapterVoteBean;
            this.userVoteOptionIds = userVoteOptionIds;
            this.comictView = comictView;
            if (null != readChapterVoteBean && !Utils.isEmpty(readChapterVoteBean.options)) {
                // votes is the total over all options; percentVotes is the running sum of the
                // rounded shares handed out so far.
                int votes = 0;
                int percentVotes = 0;
                //计算总票数
                for (ReadChapterVoteBean.OptionsBean optionsBean : readChapterVoteBean.options) {
                    votes += optionsBean.votes;
                }
                //计算投票百分比
                if (votes > 0) {
                    for (int i=0; i<readChapterVoteBean.options.size(); i++) {
                        ReadChapterVoteBean.OptionsBean optionsBean = readChapterVoteBean.options.get(i);
                        if (optionsBean.votes <= votes) {
                            // Share rounded half-up to two decimals, then shifted to a whole
                            // percent, e.g. 1 of 3 votes gives 0.33 and then 33.
                            int percentage = new BigDecimal(optionsBean.votes).divide(new BigDecimal(votes), 2, BigDecimal.ROUND_HALF_UP).movePointRight(2).intValue();
                            // The last option takes whatever is left so rounding cannot leave a
                            // gap, e.g. votes 1,1,1 get 33, 33 and then 100-66 = 34.
                            if (i == readChapterVoteBean.options.size() - 1) {
                                optionsBean.votes_percentage = percentVotes < 100 ? 100 - percentVotes : 0;
                            } else {
                                int sumVotes = percentVotes + percentage;
                                // Caps the running total: once the rounded shares would pass 100
                                // this option gets only the remainder, and later options get 0.
                                if (sumVotes <= 100) {
                                    optionsBean.votes_percentage = percentage;
                                } else {
                                    optionsBean.votes_percentage = percentVotes < 100 ? 100 - percentVotes : 0;
                                }
                                percentVotes = sumVotes;
                            }
                        } else {
                            optionsBean.votes_percentage = 0;
                        }
                    }
                }
                // Only reached when there is at least one option; with no positive total, every
                // option keeps the votes_percentage it came with.
                setList(readChapterVoteBean.options);
            }
            selectedVoteData = new HashMap<>();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setView(CanHolderHelper helper, int position, final ReadChapterVoteBean.OptionsBean item) {
        // An ended poll is checked first, so it shows results even if the user never voted.
        if (isEnd()) {
            helper.setVisibility(R.id.fl_vote_start, View.GONE);
            helper.setVisibility(R.id.fl_vote_end, View.VISIBLE);
            helper.setText(R.id.tv_end_title, (position < numStr.length ? numStr[position] : "") + item.title);
            ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pr_vote);
            // Options the user voted for get the filled bar drawable and the primary title colour;
            // the rest use the plain ones.
            if (null != userVoteOptionIds && userVoteOptionIds.contains(String.valueOf(item.option_id))) {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.chapter_vote_progressed));
                helper.setTextColor(R.id.tv_end_title, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.chapter_vote_progress));
                helper.setTextColor(R.id.tv_end_title, mContext.getResources().getColor(R.color.colorBlack3));
            }
            progressBar.setProgress(item.votes_percentage);
            helper.setText(R.id.tv_vote_total, Utils.getStringByLongNumber(item.votes));
            helper.setText(R.id.tv_vote_percentage, item.votes_percentage + "%");
            if (null != comictView) {
                comictView.setVisibility(View.GONE);
            }
        } else if (isVote()) {
            if (null != comictView) {
                comictView.setVisibility(View.GONE);
            }
            helper.setVisibility(R.id.fl_vote_start, View.GONE);
            helper.setVisibility(R.id.fl_vote_end, View.VISIBLE);
            helper.setText(R.id.tv_end_title, (position < numStr.length ? numStr[position] : "") + item.title);
            ProgressBar progressBar = (ProgressBar) helper.getView(R.id.pr_vote);
            if (null != userVoteOptionIds && userVoteOptionIds.contains(String.valueOf(item.option_id))) {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.chapter_vote_progressed));
                helper.setTextColor(R.id.tv_end_title, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.chapter_vote_progress));
                helper.setTextColor(R.id.tv_end_title, mContext.getResources().getColor(R.color.colorBlack3));
            }
            progressBar.setProgress(item.votes_percentage);
            helper.setText(R.id.tv_vote_total, Utils.getStringByLongNumber(item.votes));
            helper.setText(R.id.tv_vote_percentage, item.votes_percentage + "%");
        } else {
            if (null != comictView) {
                comictView.setVisibility(View.VISIBLE);
            }
            helper.setVisibility(R.id.fl_vote_start, View.VISIBLE);
            helper.setVisibility(R.id.fl_vote_end, View.GONE);
            helper.setText(R.id.tv_start_title, (position < numStr.length ? numStr[position] : "") + item.title);
            // While the poll is open, the card highlight comes only from the local selection map,
            // not from earlier votes.
            if (null != selectedVoteData && selectedVoteData.containsKey(item.option_id)) {
                helper.getView(R.id.fl_vote_start).setBackgroundResource(R.drawable.chapter_vote_item_selected_bg);
                helper.setTextColor(R.id.tv_start_title, mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                helper.getView(R.id.fl_vote_start).setBackgroundResource(R.drawable.chapter_vote_item_def_bg);
                helper.setTextColor(R.id.tv_start_title, mContext.getResources().getColor(R.color.colorBlack3));
            }
            helper.getView(R.id.fl_vote_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the map if a tap arrives before setDate has created it.
                    if (null == selectedVoteData) {
                        selectedVoteData = new HashMap<>();
                    }
                    //单选
                    if (isSingle()) {
                        // Single choice: tapping the picked option clears the choice and takes
                        // back its local vote.
                        if (selectedVoteData.containsKey(item.option_id)) {
                            selectedVoteData.remove(item.option_id);
                            selectedVoteData.clear();
                            item.votes--;
                        } else {
                            // Switching to another option drops the previous choice and its local
                            // vote before adding the new one.
                            if (!selectedVoteData.isEmpty()) {
                                for (ReadChapterVoteBean.OptionsBean selected : selectedVoteData.values()) {
                                    selected.votes--;
                                }
                                selectedVoteData.clear();
                            }
                            selectedVoteData.put(item.option_id, item);
                            item.votes++;
                        }
                    } else {
                        //多选
                        if (selectedVoteData.containsKey(item.option_id)) {
                            selectedVoteData.remove(item.option_id);
                            item.votes--;
                        } else {
                            selectedVoteData.put(item.option_id, item);
                            item.votes++;
                        }
                    }
                    // Redraws all rows so highlights and counts follow the new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void setItemListener(CanHolderHelper helper) {
    }

    /**
     * Returns the picked option ids, or an empty list if nothing is picked; the order follows
     * HashMap iteration, not the row order.
     */
    public List<Long> getVotePostionIds() {
        final List<Long> votePositionIds = new ArrayList<>();
        if (null != selectedVoteData && !selectedVoteData.isEmpty()) {
            Set<Long> keySet = selectedVoteData.keySet();
            for (Long votePostion : keySet) {
                if (!votePositionIds.contains(votePostion)) {
                    votePositionIds.add(votePostion);
                }
            }
        }
        return votePositionIds;
    }

    /**
     * 判断单选还是多选
     * @return true 单选 false 多选
     */
    private boolean isSingle() {
        // Only is_multiple == 0 means single choice; any other value, or no poll, lets options
        // toggle independently.
        if (null != readChapterVoteBean && readChapterVoteBean.is_multiple == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否已结束
     */
    private boolean isEnd() {
        if (null != readChapterVoteBean) {
            return readChapterVoteBean.has_overdue;
        }
        return true;
    }

    /**
     * 判断是否已投票
     */
    private boolean isVote() {
        if (null != readChapterVoteBean) {
            return readChapterVoteBean.has_vote;
        }
        return false;
    }
}

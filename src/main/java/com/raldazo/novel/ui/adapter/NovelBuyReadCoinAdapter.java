/*
 * Shows read-coin purchase packages, each as a row with gold amount, price and an optional bonus
 * label. The row at mSelectPayIndex gets the filled primary background and white text, and the
 * rest are outlined. Clicks are only forwarded to the ItemClickListener with the row position. The
 * caller stores its choice with setSelectPayIndex, which takes effect the next time rows are
 * bound.
 */
package com.raldazo.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVHeaderFooterAdapter;
import com.raldazo.icartoon.App;
import com.raldazo.icartoon.R;
import com.raldazo.novel.model.NovelBuyReadCoinBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NovelBuyReadCoinAdapter extends CanRVHeaderFooterAdapter<NovelBuyReadCoinBean, Object, Object> {
    /**
     * -1 matches no row, so nothing is highlighted until an index is set.
     */
    private int mSelectPayIndex = -1;
    private ItemClickListener itemClickListener;

    public void setOnItemListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the clicked item view and the position passed to setChildView.
     */
    public interface ItemClickListener {
        void onItemChildClick(View view, int position);
    }

    public NovelBuyReadCoinAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.novel_item_buy_readcoin,
                R.layout.novel_item_buy_readcoin_header,
                R.layout.novel_item_buy_readcoin_footer);
    }

    private int height;

    @Override
    protected void setChildView(CanHolderHelper helper, final int position, final NovelBuyReadCoinBean bean) {
        View item = helper.getView(R.id.item);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvPriceCompany = (TextView) helper.getView(R.id.tv_price_company);
        TextView tvReadCoin = (TextView) helper.getView(R.id.tv_read_coin);
        TextView tvBuy = (TextView) helper.getView(R.id.tv_buy_discount);
        TextView tvReadCoinDiscount = (TextView) helper.getView(R.id.tv_read_coin_discount);

        // The bonus labels hide when coin is 0 or less. Otherwise coin divided by gold is rounded
        // half-up to two decimals and shown as a truncated percent, e.g. coin 50 and gold 100 give
        // 0.50, shown as 50% beside a +50 bonus label.
        if (bean.coin <= 0) {
            tvBuy.setVisibility(View.GONE);
            tvReadCoinDiscount.setVisibility(View.GONE);
        } else {
            tvBuy.setVisibility(View.VISIBLE);
            tvReadCoinDiscount.setVisibility(View.VISIBLE);
            BigDecimal b1 = new BigDecimal(bean.coin);
            BigDecimal b2 = new BigDecimal(bean.gold);
            double bgjquot = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvBuy.setText("送" + ((int) (bgjquot * 100)) + "%");
            tvReadCoinDiscount.setText("+" + bean.coin + "赠送");
        }

        // Background and every text colour are set in both branches, since reused row views keep
        // whatever the previous row set.
        if (position == mSelectPayIndex) {
            item.setBackgroundResource(R.drawable.novel_round_16_primary_bg);
            tvPrice.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            tvPriceCompany.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            tvReadCoin.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
            tvReadCoinDiscount.setTextColor(App.getInstance().getResources().getColor(R.color.colorWhite));
        } else {
            item.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.novel_round_16_whitebg_line_stroke));
            tvPrice.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            tvPriceCompany.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorBright));
            tvReadCoin.setTextColor(App.getInstance().getResources().getColor(R.color.themeBlack9));
            tvReadCoinDiscount.setTextColor(App.getInstance().getResources().getColor(R.color.novelColorRed));
        }

        helper.setText(R.id.tv_read_coin, mContext.getString(R.string.novel_buy_read_coin_num, bean.gold));
        // Price is divided by 100 and formatted with no decimals, e.g. 600 shows 6 and 1299
        // (12.99) rounds to 13.
        DecimalFormat df = new DecimalFormat("#");
        helper.setText(R.id.tv_price, "" + df.format(bean.price / 100f));
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Only the bound position is forwarded; the adapter does not change
                    // mSelectPayIndex itself.
                    itemClickListener.onItemChildClick(v, position);
                }
            }
        });
    }


    @Override
    protected void setFooterView(CanHolderHelper helper, int i, Object o) {
    }

    @Override
    protected void setHeaderView(CanHolderHelper helper, int i, Object o) {
    }

    /**
     * Only stores the index; the highlight is applied in setChildView, so rows change only when
     * they are rebound.
     */
    public void setSelectPayIndex(int selectPayIndex) {
        this.mSelectPayIndex = selectPayIndex;
    }
}

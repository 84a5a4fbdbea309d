/*
 * Connects the reminder dialog's cancel and ok views to its onClick through debouncing listeners.
 * No fields are bound. The clicked views are kept only so that unbind can detach their listeners,
 * and a second unbind throws.
 */
package com.raldazo.icartoon2.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldazo.icartoon2.R;

/**
 * 补签提醒
 *
 */
    public class KMHSignRemindDialog_ViewBinding implements Unbinder {
        private KMHSignRemindDialog target;
        private View cancelView;
        private View okView;

        public KMHSignRemindDialog_ViewBinding(KMHSignRemindDialog target) {
            // The dialog itself is the View that is searched for the buttons.
            this(target, target);
        }

        public KMHSignRemindDialog_ViewBinding(final KMHSignRemindDialog target, View source) {
            this.target = target;

            // Throws if the layout has no tv_cancel, naming the method in the message.
            View view =Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
            cancelView = view;
            // The debouncing listener drops a click that comes too soon after one it has just
            // handled, so a double tap cannot call the listener twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
             view =  Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
            okView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }


    @Override
        public void unbind() {
            // Throws on a second call, because target is cleared on the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            okView.setOnClickListener(null);
            okView = null;
        }
    }

/*
 * Binds the side_menu layout, a ConstraintLayout root with an ImageButton, a MaterialCardView and
 * seven TextViews. It follows the same inflate-then-bind path as the other bindings, and
 * SettingLayoutBinding also calls bind directly on a child view. It has no nullability annotations
 * and checks the ids through nested ifs rather than a labeled block. The outcome is the same: an
 * instance only when all nine views exist, otherwise a NullPointerException naming the first
 * missing id.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brasazo.videodownloader.R;

public final class SideMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton changeTheme;
    public final TextView exit;
    public final TextView langauge;
    public final TextView premium;
    /**
     * A Material card rather than a TextView; the nested checks require it like the others.
     */
    public final MaterialCardView premiumBg;
    public final TextView privacyPolicy;
    public final TextView rateUs;
    public final TextView shareApp;
    public final TextView theme;

    private SideMenuBinding(ConstraintLayout rootView, ImageButton changeTheme, TextView exit, TextView langauge,
            TextView premium, MaterialCardView premiumBg, TextView privacyPolicy, TextView rateUs, TextView shareApp,
            TextView theme) {
        this.rootView = rootView;
        this.changeTheme = changeTheme;
        this.exit = exit;
        this.langauge = langauge;
        this.premium = premium;
        this.premiumBg = premiumBg;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.shareApp = shareApp;
        this.theme = theme;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SideMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false to the inflater so the returned view is the side_menu root; a true
     * attachToParent needs a non-null viewGroup, or addView throws.
     */
    public static SideMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.side_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static SideMenuBinding bind(View view) {
        // Tracks the id being looked up. Each nested level reassigns it before its lookup, so when
        // a check fails, id holds that level's id as control falls through to the throw.
        int id = R.id.changeTheme;
        // Cast explicitly; a view of another class under this id fails with ClassCastException.
        ImageButton changeTheme = (ImageButton) ViewBindings.findChildViewById(view, R.id.changeTheme);
        if (changeTheme != null) {
            id = R.id.exit;
            TextView exit = (TextView) ViewBindings.findChildViewById(view, R.id.exit);
            if (exit != null) {
                // Checks run in this order: changeTheme, exit, langauge, premium, premiumBg,
                // privacyPolicy, rateUs, shareApp, theme, and the earliest missing one is
                // reported. For example, if rateUs and theme are both missing, id stays at rateUs.
                id = R.id.langauge;
                TextView langauge = (TextView) ViewBindings.findChildViewById(view, R.id.langauge);
                if (langauge != null) {
                    id = R.id.premium;
                    TextView premium = (TextView) ViewBindings.findChildViewById(view, R.id.premium);
                    if (premium != null) {
                        id = R.id.premiumBg;
                        MaterialCardView premiumBg = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.premiumBg);
                        if (premiumBg != null) {
                            id = R.id.privacyPolicy;
                            TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(view, R.id.privacyPolicy);
                            if (privacyPolicy != null) {
                                id = R.id.rateUs;
                                TextView rateUs = (TextView) ViewBindings.findChildViewById(view, R.id.rateUs);
                                if (rateUs != null) {
                                    id = R.id.shareApp;
                                    TextView shareApp = (TextView) ViewBindings.findChildViewById(view, R.id.shareApp);
                                    if (shareApp != null) {
                                        id = R.id.theme;
                                        TextView theme = (TextView) ViewBindings.findChildViewById(view, R.id.theme);
                                        if (theme != null) {
                                            // Only the innermost branch returns; any failed check
                                            // skips the remaining levels and reaches the throw
                                            // below.
                                            return new SideMenuBinding((ConstraintLayout) view, changeTheme, exit, langauge, premium, premiumBg, privacyPolicy, rateUs, shareApp, theme);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any null lookup. id holds the failing one, for example R.id.premium when
        // premium was absent, and getResourceName turns it into the name shown.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

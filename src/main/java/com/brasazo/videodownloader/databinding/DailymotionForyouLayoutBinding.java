/*
 * Wraps the view tree of the dailymotion_foryou_layout resource in typed fields, so callers reach
 * its six card sections and ten text views without their own lookups. Both inflate overloads end
 * in bind. bind resolves every required child by id and binds each card's subtree through
 * ItemViewpagerBinding. Only then does it build the instance through the private constructor. All
 * fields are final and set once, so a binding always reflects the tree it was bound from; a layout
 * lacking any listed id makes bind throw rather than return a partial object.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class DailymotionForyouLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept so getRoot can hand it to setContentView or a parent; it
   * is typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding of the card's own subtree rather than a bare view, so the card's inner
   * children are reached through this object's fields.
   */
  @NonNull
  public final ItemViewpagerBinding FunViewCard1;

  @NonNull
  public final ItemViewpagerBinding FunViewCard2;

  @NonNull
  public final ItemViewpagerBinding gamesCard;

  @NonNull
  public final ItemViewpagerBinding newsCard;

  @NonNull
  public final ItemViewpagerBinding shortFilmCard;

  @NonNull
  public final ItemViewpagerBinding techCard;

  /**
   * Field names drop the underscores of their ids: title10 comes from R.id.title_10, and each
   * view_all_* id becomes a viewAll* field.
   */
  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title10;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView title8;

  @NonNull
  public final TextView title9;

  @NonNull
  public final TextView viewAllFun;

  @NonNull
  public final TextView viewAllGaming;

  @NonNull
  public final TextView viewAllMovies;

  @NonNull
  public final TextView viewAllNews;

  @NonNull
  public final TextView viewAllTech;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument exists; references are stored as given, with no further checks.
   */
  private DailymotionForyouLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewpagerBinding FunViewCard1, @NonNull ItemViewpagerBinding FunViewCard2,
      @NonNull ItemViewpagerBinding gamesCard, @NonNull ItemViewpagerBinding newsCard,
      @NonNull ItemViewpagerBinding shortFilmCard, @NonNull ItemViewpagerBinding techCard,
      @NonNull TextView textView7, @NonNull TextView title10, @NonNull TextView title7,
      @NonNull TextView title8, @NonNull TextView title9, @NonNull TextView viewAllFun,
      @NonNull TextView viewAllGaming, @NonNull TextView viewAllMovies,
      @NonNull TextView viewAllNews, @NonNull TextView viewAllTech) {
    this.rootView = rootView;
    this.FunViewCard1 = FunViewCard1;
    this.FunViewCard2 = FunViewCard2;
    this.gamesCard = gamesCard;
    this.newsCard = newsCard;
    this.shortFilmCard = shortFilmCard;
    this.techCard = techCard;
    this.textView7 = textView7;
    this.title10 = title10;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
    this.viewAllFun = viewAllFun;
    this.viewAllGaming = viewAllGaming;
    this.viewAllMovies = viewAllMovies;
    this.viewAllNews = viewAllNews;
    this.viewAllTech = viewAllTech;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container, and the view stays detached until the caller adds it, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static DailymotionForyouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailymotionForyouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets the inflater build matching LayoutParams
    // from parent, while attaching stays under the flag; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dailymotion_foryou_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are read from the new tree by bind, so an inflated layout that lacks an id fails
    // here the same way a bound one does.
    return bind(root);
  }

  @NonNull
  public static DailymotionForyouLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it holds exactly the view that failed;
      // lookups run in field order.
      id = R.id.FunViewCard1;
      View FunViewCard1;
      FunViewCard1 = ViewBindings.findChildViewById(rootView, id);
      if (FunViewCard1 == null) {
        break missingId;
      }
      // ItemViewpagerBinding.bind does its own child lookups inside this card, so a card missing
      // its inner views throws from there before any of the later ids in this method are checked.
      ItemViewpagerBinding binding_FunViewCard1 = ItemViewpagerBinding.bind(FunViewCard1);

      id = R.id.FunViewCard2;
      View FunViewCard2;
      FunViewCard2 = ViewBindings.findChildViewById(rootView, id);
      if (FunViewCard2 == null) {
        break missingId;
      }
      ItemViewpagerBinding binding_FunViewCard2 = ItemViewpagerBinding.bind(FunViewCard2);

      id = R.id.gamesCard;
      View gamesCard;
      gamesCard = ViewBindings.findChildViewById(rootView, id);
      if (gamesCard == null) {
        break missingId;
      }
      ItemViewpagerBinding binding_gamesCard = ItemViewpagerBinding.bind(gamesCard);

      id = R.id.newsCard;
      View newsCard;
      newsCard = ViewBindings.findChildViewById(rootView, id);
      if (newsCard == null) {
        break missingId;
      }
      ItemViewpagerBinding binding_newsCard = ItemViewpagerBinding.bind(newsCard);

      id = R.id.shortFilmCard;
      View shortFilmCard;
      shortFilmCard = ViewBindings.findChildViewById(rootView, id);
      if (shortFilmCard == null) {
        break missingId;
      }
      ItemViewpagerBinding binding_shortFilmCard = ItemViewpagerBinding.bind(shortFilmCard);

      id = R.id.techCard;
      View techCard;
      techCard = ViewBindings.findChildViewById(rootView, id);
      if (techCard == null) {
        break missingId;
      }
      ItemViewpagerBinding binding_techCard = ItemViewpagerBinding.bind(techCard);

      id = R.id.textView7;
      // findChildViewById infers TextView from the assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title_10;
      TextView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.title_7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title_8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title_9;
      TextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      id = R.id.view_all_fun;
      TextView viewAllFun = ViewBindings.findChildViewById(rootView, id);
      if (viewAllFun == null) {
        break missingId;
      }

      id = R.id.view_all_gaming;
      TextView viewAllGaming = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGaming == null) {
        break missingId;
      }

      id = R.id.view_all_movies;
      TextView viewAllMovies = ViewBindings.findChildViewById(rootView, id);
      if (viewAllMovies == null) {
        break missingId;
      }

      id = R.id.view_all_news;
      TextView viewAllNews = ViewBindings.findChildViewById(rootView, id);
      if (viewAllNews == null) {
        break missingId;
      }

      id = R.id.view_all_tech;
      TextView viewAllTech = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTech == null) {
        break missingId;
      }

      // This cast needs the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException even when every child is present.
      return new DailymotionForyouLayoutBinding((ConstraintLayout) rootView, binding_FunViewCard1,
          binding_FunViewCard2, binding_gamesCard, binding_newsCard, binding_shortFilmCard,
          binding_techCard, textView7, title10, title7, title8, title9, viewAllFun, viewAllGaming,
          viewAllMovies, viewAllNews, viewAllTech);
    }
    // Reached only by a break. getResourceName turns the int id into package:id/name form, so a
    // missing view_all_news gives a message ending in id/view_all_news. The label and this local
    // share a name legally, since Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

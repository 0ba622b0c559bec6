/*
 * Immutable record of one navigation step (type, name, tag) that can be written to and rebuilt
 * from a Parcel. writeToParcel writes name, type, tag in that order, and the private Parcel
 * constructor reads them back in the same order; the two must stay matched, or fields are read
 * into the wrong slots.
 */
package com.evnevo.shunhing.ui.navigationmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationState implements Parcelable {
  public final String name;
  public final int type;
  public final String tag;

  public NavigationState(int type, String name, String tag) {
    this.name = name;
    this.type = type;
    this.tag = tag;
  }

  private NavigationState(Parcel in) {
    name = in.readString();
    type = in.readInt();
    tag = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(type);
    dest.writeString(tag);
  }

  /**
   * tag is left out of this text form.
   */
  @Override public String toString() {
    return "[type: " + type + ", name: " + name + "]";
  }

  /**
   * Parcelable requires this field; createFromParcel hands the Parcel to the private constructor.
   */
  public static final Creator<NavigationState> CREATOR = new Creator<NavigationState>() {
    @Override public NavigationState createFromParcel(Parcel in) {
      return new NavigationState(in);
    }

    @Override public NavigationState[] newArray(int size) {
      return new NavigationState[size];
    }
  };
}

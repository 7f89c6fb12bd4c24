/*
 * Wraps a Video so Android can pass it through a Parcel, as Parceler's ParcelWrapper expects.
 * writeToParcel writes a presence marker and then the fields. CREATOR calls the Parcel
 * constructor, which reads the marker and the fields back in the same order, and getParcel returns
 * the rebuilt Video.
 */
package it.lorletia.percorso1000giorni.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Video$$Parcelable implements Parcelable, ParcelWrapper<Video> {
  private Video video;

  @SuppressWarnings("UnusedDeclaration")
  public static final Parcelable.Creator<Video$$Parcelable> CREATOR = new Creator<Video$$Parcelable>() {
    public Video$$Parcelable createFromParcel(Parcel parcel) {
      return new Video$$Parcelable(parcel);
    }

    public Video$$Parcelable[] newArray(int size) {
      return new Video$$Parcelable[size];
    }
  };

  public Video$$Parcelable(Parcel parcel) {
    Video readVideo;
    // -1 is written only for a null Video, so no fields follow it.
    if (parcel.readInt() == -1) {
      readVideo = null;
    } else {
      readVideo = readit_lorletia_percorso1000giorni_models_Video(parcel);
    }
    video = readVideo;
  }

  public Video$$Parcelable(Video wrapped) {
    video = wrapped;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    if (video == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeit_lorletia_percorso1000giorni_models_Video(video, parcel, flags);
    }
  }

  /**
   * Order must match the writer: urlVideo, videoId's marker and value, title, urlThumbVideo. With
   * a null videoId only -1 is written, so the next read is title's string.
   */
  private Video readit_lorletia_percorso1000giorni_models_Video(Parcel parcel) {
    Video result = new Video();
    result.urlVideo = parcel.readString();
    // a negative marker means the id was null
    result.videoId = ((parcel.readInt() < 0) ? null : parcel.readInt());
    result.title = parcel.readString();
    result.urlThumbVideo = parcel.readString();
    return result;
  }

  private void writeit_lorletia_percorso1000giorni_models_Video(Video value, Parcel parcel, int flags) {
    parcel.writeString(value.urlVideo);
    if (value.videoId == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(value.videoId);
    }
    parcel.writeString(value.title);
    parcel.writeString(value.urlThumbVideo);
  }

  public int describeContents() {
    return 0;
  }

  public Video getParcel() {
    return video;
  }
}

// Stands in for the waveview library's MP3RadioStreamDelegate (no registry serves it).
// Plain stand-in, own code: the player's state callbacks.
package com.piterwilson.audio;

public interface MP3RadioStreamDelegate {

    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);

    void onRadioPlayerStopped(MP3RadioStreamPlayer player);

    void onRadioPlayerError(MP3RadioStreamPlayer player);

    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}

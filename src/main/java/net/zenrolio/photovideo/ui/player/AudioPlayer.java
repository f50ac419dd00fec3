/*
 * Audio player that loads the given file path on construction.
 */
package net.zenrolio.photovideo.ui.player;

import net.zenrolio.photovideo.ui.player.base.AbstractMediaPlayer;

public class AudioPlayer extends AbstractMediaPlayer {

    public AudioPlayer(String path) {
        super();

        load(path);
    }
}

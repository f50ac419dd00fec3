/*
 * Holds a fixed, statically shared array of music track title strings.
 */
package net.zenrolio.photovideo.ui.music.constants;

public class MusicTitles {

    public static final String[] MUSIC_TITLES = new String[] {
        "A Little Story", "Don Coi", "Radio Active"
    };
}

// Host stand-in: the phone's MediaPlayer, which reports no length (0) while it holds no media instead of failing.
package standin.host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements(MediaPlayer.class)
public class PhoneMediaPlayer extends ShadowMediaPlayer {
    @Implementation
    @Override
    protected int getDuration() {
        return getMediaInfo() == null ? 0 : super.getDuration();
    }
}

package player

import com.tech.downloader.exoplayer.MusicPlayer
import javax.inject.Inject

/**
 * The device-library source that MusicServices switches to on SWITCH_TO_LIBRARY (play mode 2).
 * Nothing in the app sends that command or loads this source, so it holds no songs of its own.
 */
class DeviceMusicSource @Inject constructor() : MusicPlayer()

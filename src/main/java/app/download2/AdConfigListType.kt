/*
 * Captures ArrayList<AdConfig> as a runtime type so Gson can parse the ad list.
 */
package app.download2

import ads.AdConfig
import com.google.gson.reflect.TypeToken as TypeHolder

class AdConfigListType : TypeHolder<ArrayList<AdConfig>>()

/*
 * Captures AdIconConfig as a Gson type token for parsing.
 */
package app.download2

import ads.AdIconConfig
import com.google.gson.reflect.TypeToken as TypeHolder

class RemoteConfigType: TypeHolder<AdIconConfig>()

/*
 * Combines kotlinx Encoder with d_2. JsonChecks.requireJsonEncoder tests encoders against this
 * type.
 */
package json

import kotlinx.serialization.encoding.Encoder
import zf.d_2

interface JsonEncoder : Encoder, d_2

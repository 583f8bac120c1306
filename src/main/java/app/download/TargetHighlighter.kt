/*
 * Holds one shared overlay state: callers fill up to three targets and a builder, then start
 * builds and shows an Overlay unless one is already started. StartEndListener calls clean when the
 * overlay ends, so the next start begins from empty slots.
 */
package app.download

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import spotlight.Overlay
import spotlight.Target
import spotlight.TargetConfig
import logging.AppLogger

//遮罩
object TargetHighlighter {
    //started标志着遮照已完全被显示
    var started = false

    // 遮罩结束时重置
    var finished = false

    /**
     * There are three fixed slots; start skips null slots, so callers can fill any subset.
     */
    var targets: Array<Target?> = arrayOfNulls(3)
    var builder: Overlay.Builder? = null
    var controller: Overlay? = null

    /**
     * 清空遮罩状态
     */
    fun clean() {
        AppLogger.i("clean")
        started = false
        builder = null
        controller = null
        targets = arrayOfNulls(3)
    }

    /**
     * 创建遮罩目标
     * @param anchorView 锚点View
     * @param shape 遮罩形状
     * @param overlay 遮罩上显示的View
     */
    fun createTarget(
        anchorView: View,
        shape: TargetConfig,
        overlay: View
    ): Target {
        overlay.parent?.let {
            (it as? ViewGroup)?.removeView(overlay)
        }

        val location = IntArray(2)

        //锚点View的中心点
        anchorView.getLocationInWindow(location)
        // Window position plus half the size gives the anchor's center; for example, a 100x40 view
        // at (20, 300) yields (70, 320).
        val position = PointF(
            location[0] + anchorView.width / 2f,
            location[1] + anchorView.height / 2f
        )

        return Target(position, shape, overlay)
    }

    /**
     * 开启遮罩
     */
    fun start() {
        AppLogger.i("start, $builder")
        try {
            if (!started) {
                builder?.let {
                    val selectTargets = targets.filterNotNull().toTypedArray()
                    require(selectTargets.isNotEmpty()) { "targets should not be empty. " }

                    it.targets = selectTargets

                    controller = it.build().apply {
                        start()
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including an empty target list, finishes a partly built controller and
            // resets the state so that a later start can retry.
            controller?.finish()
            clean()
            AppLogger.e("start error: $e")
        }
    }
}

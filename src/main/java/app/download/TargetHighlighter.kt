package app.download

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import f.c_2
import f.g_2
import logging.AppLogger

//遮罩
object TargetHighlighter {
    //started标志着遮照已完全被显示
    var started = false

    // 遮罩结束时重置
    var finished = false

    var targets: Array<g_2?> = arrayOfNulls(3)
    var builder: c_2.a_2? = null
    var controller: c_2? = null

    /**
     * 清空遮罩状态
     */
    fun clean() {
        AppLogger.i("clean")
        started = false
        builder = null
        controller = null
        // Fresh three-slot array; start() skips any slot left null.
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
        shape: h.c_2,
        overlay: View
    ): g_2 {
        // A View can have only one parent, so detaching it first lets the overlay be reused.
        overlay.parent?.let {
            (it as? ViewGroup)?.removeView(overlay)
        }

        val targetBuilder = g_2.a_2()
        val location = IntArray(2)

        //锚点View的中心点
        anchorView.getLocationInWindow(location)
        // Centre in window coordinates; for example, left 100 with width 50 gives x = 125.
        val position = PointF(
            location[0] + anchorView.width / 2f,
            location[1] + anchorView.height / 2f
        )

        targetBuilder.a = position
        targetBuilder.b = shape
        targetBuilder.d = overlay
        return g_2(position, shape, targetBuilder.c, overlay, null)
    }

    /**
     * 开启遮罩
     */
    fun start() {
        AppLogger.i("start, $builder")
        try {
            // Does nothing while an overlay is already showing or when no builder was set.
            if (!started) {
                builder?.let {
                    val selectTargets = targets.filterNotNull().toTypedArray()
                    require(selectTargets.isNotEmpty()) { "targets should not be empty. " }

                    it.b = selectTargets

                    controller = it.a().apply {
                        c()
                    }
                }
            }
        } catch (e: Exception) {
            // Also catches the empty-targets check; it tears down any partial controller and
            // resets so a later start can run.
            controller?.a()
            clean()
            AppLogger.e("start error: $e")
        }
    }
}

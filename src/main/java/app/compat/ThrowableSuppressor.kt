/*
 * Decides how a suppressed exception is recorded. The platform level is read by reflection once,
 * when SdkIntHolder is first used. When that level is unknown or at least 19, the exception is
 * attached directly; below that, the PlatformCompat implementation is used.
 */
package app.compat

import app.platform.PlatformCompat

/**
 * SDK_INT 未知或不低于 19 时直接使用 Throwable.addSuppressed，否则交给父类处理。
 */
abstract class ThrowableSuppressor : PlatformCompat() {
    private fun isSdkAtLeast(apiLevel: Int): Boolean {
        // A null level, meaning the class is missing or the read failed, counts as new enough, so
        // the direct path is taken.
        val localSdkInt = SdkIntHolder.sdkInt ?: return true
        return localSdkInt >= apiLevel
    }

    /**
     * 通过反射读取 SDK_INT；读取失败或不为正数时为 null。
     */
    private object SdkIntHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                .get(null) as? Int
        } catch (_: Throwable) {
            // 无法读取时为 null
            null
        }?.let { value ->
            if (value <= 0) null else value
        }
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}

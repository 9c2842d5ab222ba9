/*
 * Exposes device and app facts for a context: build manufacturer, model, SDK level, app version,
 * and a phone or tablet type taken from the screen diagonal.
 */
package device.info

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import com.prilano.advertising.config.DeviceType
import kotlin.math.sqrt

class DeviceInfo(val context:Context) {
  val manufacturer by lazy { Build.MANUFACTURER }
  val appVersion:String
    get() {
      // Unlike the lazy properties, this is queried again on every access.
      val info = context.packageManager.getPackageInfo(context.packageName, 0)
      return "${info.versionName} (${info.versionCode})"
    }
  val model by lazy { Build.MODEL }
  val sdkVersion by lazy { Build.VERSION.SDK_INT }
  val deviceType by lazy {
    val metrics = context.resources.displayMetrics
    val sizeInches = diagonalInches(metrics)
    // Only diagonals over 7 inches count as tablets, so exactly 7.0 is a phone.
    if(sizeInches>7.0) DeviceType.TABLET else DeviceType.PHONE
  }

  /** Screen diagonal in inches. */
  fun diagonalInches(metrics:DisplayMetrics):Double {
    // Each side is pixels over that axis's dpi; for example, 1080 px at 420 dpi is about 2.57
    // inches.
    val y = metrics.heightPixels.toDouble() / metrics.ydpi
    val x = metrics.widthPixels / metrics.xdpi
    return sqrt(x * x + y * y)
  }

  companion object
}

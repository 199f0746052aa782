/*
 * Checks phone-number strings against a fixed pattern, exposed statically to Java callers.
 */
package com.rennotec.bottlesapp.utils

import java.util.regex.Matcher
import java.util.regex.Pattern

class CheckUtils {
    companion object {
        /**
         *
         * @Description 验证手机号码是否正确
         * @param mobiles 手机号码
         *
         * @return 正确返回true，否则为false
         */
        @JvmStatic
        fun isMobileNO(mobiles: String): Boolean {
            val telRegex = "[1][3456789]\\d{9}" //"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个,"\\d{9}"代表后面是可以是0～9的数字，有9位
            val p: Pattern = Pattern.compile(telRegex)
            // matches requires the whole string to fit, so 13800000000 passes while a leading
            // space or a twelfth digit fails.
            val m: Matcher = p.matcher(mobiles)
            return m.matches()
        }
    }
}

/*
 * Holds one of four kinds of value, chosen by the constructor and recorded in type: a shader or
 * color list, an HTTP status line built from protocol, code and message, a pooled object tied to a
 * load source, or an empty value. The static inflate reads a color resource XML and finds its root
 * tag. For a selector root it builds a color state list; for a gradient root it hands off to
 * inflateGradient, which reads the attributes and item children and creates a linear, radial or
 * sweep shader. Because first, second and code mean different things for each type, code must
 * check type before casting them.
 */
package app.color.resources

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import engine.app.serviceprovider.AppNextFullAdsLoader
import engine.app.serviceprovider.NewVersionSuccessListener
import java.io.IOException
import java.util.ArrayList
import loader.LoadSource
import okhttp3.Protocol
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pool.ObjectPools
import styles.Styleable

class ComplexColor {
    /**
     * Fixed at construction; it decides what first and second hold and which branch toString
     * takes.
     */
    val type: Int

    /**
     * Holds a Shader, a Protocol or a load source depending on type, and is null for the empty
     * form.
     */
    var first: Any? = null

    /**
     * Holds a color list, a status message or the pool, depending on type.
     */
    var second: Any? = null

    /**
     * Default color for the shader form, status code for the status form, and 0 otherwise.
     */
    var code: Int

    /**
     * inflate calls this with a null shader for selectors, and with null colors and code 0 for
     * gradients.
     */
    constructor(shader: Shader?, colors: ColorStateList?, color: Int) {
        type = SHADER
        first = shader
        second = colors
        code = color
    }

    constructor(protocol: Protocol?, code: Int, message: String?) {
        type = NOTE
        first = protocol
        this.code = code
        second = message
    }

    /**
     * The pool is created with a listener built around this instance while first is still null;
     * the load source is stored only afterwards.
     */
    constructor(source: LoadSource?) {
        type = ANIM
        val listener = NewVersionSuccessListener(this)
        second = ObjectPools.create(150, listener)
        first = source
        code = 0
    }

    constructor() {
        type = LINE
        first = null
        second = null
        code = 0
    }

    /**
     * True only for a color list with no shader whose list reports state-dependent colors; a
     * gradient or a missing list gives false.
     */
    fun isStateful(): Boolean =
        first as Shader? == null && ((second as ColorStateList?)?.isStateful ?: false)

    override fun toString(): String {
        return when (type) {
            // Any protocol other than HTTP_1_0 prints as HTTP/1.1. For example, code 404 with
            // message Not Found gives HTTP/1.1 404 Not Found, and a null message prints as null.
            NOTE -> if (first as Protocol? === Protocol.HTTP_1_0) {
                StringBuilder().apply {
                    append("HTTP/1.0")
                    append(' ')
                    append(code)
                    append(' ')
                    append(second as String?)
                }.toString()
            } else {
                StringBuilder().apply {
                    append("HTTP/1.1")
                    append(' ')
                    append(code)
                    append(' ')
                    append(second as String?)
                }.toString()
            }

            else -> super.toString()
        }
    }

    companion object {
        /**
         * The first four values tag the constructor form. The gradient values match the type
         * attribute read in inflateGradient, where any other value falls back to linear.
         */
        private const val SHADER = 0
        private const val ANIM = 1
        private const val LINE = 2
        private const val NOTE = 3

        private const val LINEAR_GRADIENT = 0
        private const val RADIAL_GRADIENT = 1
        private const val SWEEP_GRADIENT = 2

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(resources: Resources, resId: Int, theme: Resources.Theme?): ComplexColor {
            val parser = resources.getXml(resId)
            // The finally block closes the parser on every path, including the exceptions thrown
            // below.
            try {
            val attrs = Xml.asAttributeSet(parser)

            var type: Int
            // Skips text and other events until it reaches the root element or the end of input.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) {
                // Seek parser to start tag.
            }

            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            val name = parser.name

            // Only gradient and selector roots are accepted; the selector result keeps the list's
            // default color as its code.
            return when (name) {
                "gradient" -> inflateGradient(resources, theme, attrs, parser)
                "selector" -> {
                    val colorStateList = ColorStateListInflater.createFromXml(resources, parser, attrs, theme)
                    return ComplexColor(null, colorStateList, colorStateList.defaultColor)
                }

                else -> throw XmlPullParserException(
                    "${parser.positionDescription}: unsupported complex color tag $name"
                )
            }
            } finally {
                parser.close()
            }
        }

        @Throws(XmlPullParserException::class, IOException::class)
        private fun inflateGradient(
            resources: Resources,
            theme: Resources.Theme?,
            attrs: AttributeSet,
            parser: XmlResourceParser
        ): ComplexColor {
            var name = parser.name
            // Guards direct callers; when called from inflate, the name is always gradient.
            if (name != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription + ": invalid gradient color tag " + name
                )
            }

            // Each value is read by index from the styleable array only when the tag carries that
            // attribute; otherwise it stays 0.
            val a = TypedArrayHelper.obtainAttributes(resources, theme, attrs, Styleable.GRADIENT_COLOR)
            val startX = if (TypedArrayHelper.hasAttribute(parser, "startX")) a.getFloat(8, 0f) else 0f
            val startY = if (TypedArrayHelper.hasAttribute(parser, "startY")) a.getFloat(9, 0f) else 0f
            val endX = if (TypedArrayHelper.hasAttribute(parser, "endX")) a.getFloat(10, 0f) else 0f
            val endY = if (TypedArrayHelper.hasAttribute(parser, "endY")) a.getFloat(11, 0f) else 0f
            val centerX = if (TypedArrayHelper.hasAttribute(parser, "centerX")) a.getFloat(3, 0f) else 0f
            val centerY = if (TypedArrayHelper.hasAttribute(parser, "centerY")) a.getFloat(4, 0f) else 0f
            val type = if (TypedArrayHelper.hasAttribute(parser, "type")) a.getInt(2, 0) else 0
            val startColor = if (TypedArrayHelper.hasAttribute(parser, "startColor")) a.getColor(0, 0) else 0

            // Checked separately so that a center color of 0 still selects the three-color
            // gradient.
            val hasCenterColor = TypedArrayHelper.hasAttribute(parser, "centerColor")
            val centerColor = if (TypedArrayHelper.hasAttribute(parser, "centerColor")) a.getColor(7, 0) else 0
            val endColor = if (TypedArrayHelper.hasAttribute(parser, "endColor")) a.getColor(1, 0) else 0
            val tileMode = if (TypedArrayHelper.hasAttribute(parser, "tileMode")) a.getInt(6, 0) else 0
            val gradientRadius =
                if (TypedArrayHelper.hasAttribute(parser, "gradientRadius")) a.getFloat(5, 0f) else 0f

            // Recycled before the child loop, which obtains its own array for each item.
            a.recycle()

            // Items must be direct children of gradient; the depth check below skips items nested
            // deeper.
            val innerDepth = parser.depth + 1
            var lastDepth: Int

            val centerX1 = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)

            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_DOCUMENT) {
                    break
                }
                lastDepth = parser.depth
                // An end tag above the child depth is the closing gradient tag, which ends the
                // scan.
                if (lastDepth < innerDepth && next == XmlPullParser.END_TAG) {
                    break
                }
                if (next == XmlPullParser.START_TAG && lastDepth <= innerDepth
                    && parser.name == "item"
                ) {
                    val itemAttrs =
                        TypedArrayHelper.obtainAttributes(resources, theme, attrs, Styleable.GRADIENT_COLOR_ITEM)
                    val hasColor = itemAttrs.hasValue(0)
                    val hasOffset = itemAttrs.hasValue(1)
                    // Every item needs both a color and an offset; otherwise inflation fails and
                    // the message gives the parser position.
                    if (hasColor && hasOffset) {
                        val color = itemAttrs.getColor(0, 0)
                        val offset = itemAttrs.getFloat(1, 0f)
                        itemAttrs.recycle()
                        colors.add(color)
                        centerX1.add(offset)
                    } else {
                        throw XmlPullParserException(
                            "${parser.positionDescription}: <item> tag requires a 'color' attribute and a" +
                                    " 'offset' attribute!"
                        )
                    }
                }
            }

            // Item children take precedence over the start, center and end attributes. Two items,
            // red at 0 and blue at 1, give a two-stop gradient and startColor is ignored. With no
            // items and no centerColor, the gradient runs from startColor to endColor.
            val shader = if (centerX1.isNotEmpty()) {
                AppNextFullAdsLoader(colors, centerX1)
            } else {
                null
            } ?: if (!hasCenterColor) {
                AppNextFullAdsLoader(startColor, endColor)
            } else {
                AppNextFullAdsLoader(startColor, centerColor, endColor)
            }

            // Type 0 and any unknown value give a linear gradient, and type 1 needs a positive
            // radius. The sweep form ignores the start and end points and tileMode.
            val shaderResult = when (type) {
                LINEAR_GRADIENT -> LinearGradient(
                    startX, startY, endX, endY, shader.colors as IntArray,
                    shader.positions as FloatArray?, tileMode(tileMode)
                )

                RADIAL_GRADIENT -> {
                    // Radius defaults to 0 when absent, so a radial gradient without
                    // gradientRadius always throws here.
                    if (gradientRadius <= 0) {
                        throw XmlPullParserException(
                            "<gradient> tag requires 'gradientRadius' attribute with radial type"
                        )
                    }
                    RadialGradient(
                        centerX, centerY, gradientRadius, shader.colors as IntArray,
                        shader.positions as FloatArray?, tileMode(tileMode)
                    )
                }

                SWEEP_GRADIENT -> SweepGradient(
                    centerX, centerY, shader.colors as IntArray, shader.positions as FloatArray?
                )
                else -> LinearGradient(
                    startX, startY, endX, endY, shader.colors as IntArray,
                    shader.positions as FloatArray?, tileMode(tileMode)
                )
            }

            // Gradients carry no color list and code 0, so isStateful is false for them.
            return ComplexColor(shaderResult, null, 0)
        }

        /**
         * Map the `<gradient android:tileMode="CLAMP|REPEAT|MIRROR" />` to the correct
         * [android.graphics.Shader.TileMode] value.
         */
        private fun tileMode(mode: Int): Shader.TileMode = when (mode) {
            1 ->
                Shader.TileMode.REPEAT // Repeat the color gradient

            2 ->
                Shader.TileMode.MIRROR // Repeat the color gradient, flipping alternate ones

            else -> Shader.TileMode.CLAMP // Don't do any repetition. Just take edge color.
        }
    }
}

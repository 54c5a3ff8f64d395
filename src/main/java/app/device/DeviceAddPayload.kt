/*
 * Parses an SVG document into a DOM and draws its basic shapes onto an Android Canvas. parse
 * builds the DOM and keeps the svg element as a Root. render maps the viewBox onto the canvas and
 * walks the tree depth first. Each element's style is the parent's Style overlaid with its own
 * presentation attributes, its style attribute and the matching caller rules. Each drawable
 * element becomes a Path through shapeOf and buildPath, and paint fills and then strokes it.
 */
package app.device

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.inapp4.PushRouter
import app.strings.CssRuleParser
import app.strings.SvgLength
import app.strings.SvgRect
import org.w3c.dom.Element
import org.w3c.dom.Node
import java.io.InputStream
import javax.xml.XMLConstants
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.math.min

/**
 * A parsed SVG document. [render] draws the basic shapes (rect, circle, ellipse, line, polyline,
 * polygon, path) with their fill and stroke, inside nested groups.
 */
class DeviceAddPayload private constructor(val root: Root?) {

    /** The outermost svg element; width and height may be replaced before rendering. */
    class Root(val element: Element) {
        /**
         * An empty attribute becomes null before parsing, so a missing viewBox, width or height is
         * left null.
         */
        var viewBox: SvgRect? = SvgRect.parse(element.getAttribute("viewBox").ifEmpty { null })
        var width: SvgLength? = SvgLength.parseOrNull(element.getAttribute("width").ifEmpty { null })
        var height: SvgLength? = SvgLength.parseOrNull(element.getAttribute("height").ifEmpty { null })
    }

    /** An intrinsic size in pixels; -1 on an axis that has none. */
    data class Dimensions(val width: Float, val height: Float)

    fun documentViewBox(): SvgRect? = root?.viewBox

    /**
     * The root's width and height in pixels; a missing or percentage length gives -1.
     */
    fun size(): Dimensions {
        // The nested px turns a null or percentage length into -1; any other length is converted
        // with 0 as its argument.
        val r = root ?: return Dimensions(-1f, -1f)
        fun px(l: SvgLength?) = if (l == null || l.isPercent) -1f else l.toPixels(0f)
        return Dimensions(px(r.width), px(r.height))
    }

    /**
     * Draws into the whole canvas. The viewBox is scaled uniformly and centred in the viewport;
     * [sheet] carries caller-supplied CSS rules in its primary slot, applied after the element's
     * own attributes.
     */
    fun render(canvas: Canvas, sheet: PushRouter?) {
        val r = root ?: return
        @Suppress("UNCHECKED_CAST")
        val rules = (sheet?.primary as? List<CssRuleParser.Rule>).orEmpty()
        val cw = canvas.width.toFloat()
        val ch = canvas.height.toFloat()
        // A missing width or height fills the canvas on that axis.
        val vw = r.width?.toPixels(cw) ?: cw
        val vh = r.height?.toPixels(ch) ?: ch
        canvas.save()
        val box = r.viewBox
        // A viewBox with zero or negative width or height is ignored, and user units map 1:1 to
        // canvas pixels. Example: a 200x100 canvas and viewBox 0 0 50 50 give s = min(4, 2) = 2
        // and an offset of (50, 0), so the 100x100 drawing is centred horizontally.
        if (box != null && box.width() > 0f && box.height() > 0f) {
            val s = min(vw / box.width(), vh / box.height())
            canvas.translate((vw - box.width() * s) / 2f, (vh - box.height() * s) / 2f)
            canvas.scale(s, s)
            canvas.translate(-box.minX, -box.minY)
        }
        // The root gets the default Style: black fill, no stroke, width 1, opacity 1.
        drawChildren(canvas, r.element, Style(), rules)
        canvas.restore()
    }

    private data class Style(
        val fill: Int? = Color.BLACK,
        val stroke: Int? = null,
        val strokeWidth: Float = 1f,
        val opacity: Float = 1f,
    )

    private fun drawChildren(canvas: Canvas, parent: Element, inherited: Style, rules: List<CssRuleParser.Rule>) {
        val children = parent.childNodes
        for (i in 0 until children.length) {
            val node = children.item(i)
            // Text, comments and other non-element children are skipped.
            if (node.nodeType != Node.ELEMENT_NODE) continue
            val e = node as Element
            val style = styleOf(e, inherited, rules)
            // The style is computed before this check, but a display="none" element and its whole
            // subtree are never drawn.
            if (e.getAttribute("display") == "none") continue
            // The save/restore pair keeps this element's transform from reaching its siblings.
            canvas.save()
            e.getAttribute("transform").takeIf { it.isNotEmpty() }?.let { applyTransform(canvas, it) }
            // Grouping elements recurse with the computed style as the children's inherited style.
            // Other elements are drawn only if shapeOf knows them.
            when (e.localName ?: e.tagName) {
                "g", "svg", "a" -> drawChildren(canvas, e, style, rules)
                else -> shapeOf(e)?.let { paint(canvas, it, style) }
            }
            canvas.restore()
        }
    }

    private fun styleOf(e: Element, inherited: Style, rules: List<CssRuleParser.Rule>): Style {
        // Later sources overwrite earlier ones in props: presentation attributes first, then the
        // style attribute, then each matching rule in list order.
        val props = LinkedHashMap<String, String>()
        for (name in listOf("fill", "stroke", "stroke-width", "opacity")) {
            e.getAttribute(name).takeIf { it.isNotEmpty() }?.let { props[name] = it }
        }
        props.putAll(CssRuleParser.parseDeclarations(e.getAttribute("style")))
        val tag = e.localName ?: e.tagName
        val classes = e.getAttribute("class").split(' ').filter { it.isNotEmpty() }
        for (rule in rules) {
            val s = rule.selector
            // A selector matches as "*", a bare tag name, ".class" against any of the
            // space-separated classes, or "#id". Compound selectors never match.
            val matches = s == "*" || s == tag || (s.startsWith(".") && s.substring(1) in classes) ||
                (s.startsWith("#") && s.substring(1) == e.getAttribute("id"))
            if (matches) props.putAll(rule.declarations)
        }
        var style = inherited
        // Each property only replaces the inherited value when present, so unset properties fall
        // through from the parent.
        props["fill"]?.let { style = style.copy(fill = colorOf(it, style.fill)) }
        props["stroke"]?.let { style = style.copy(stroke = colorOf(it, style.stroke)) }
        props["stroke-width"]?.let { w -> SvgLength.parseOrNull(w)?.let { style = style.copy(strokeWidth = it.toPixels(0f)) } }
        // Opacity multiplies down the tree: a 0.5 group holding a 0.5 shape gives 0.25.
        props["opacity"]?.toFloatOrNull()?.let { style = style.copy(opacity = style.opacity * it) }
        return style
    }

    private fun colorOf(value: String, current: Int?): Int? {
        val v = value.trim()
        return when {
            // null means the fill or stroke is not painted at all.
            v == "none" || v == "transparent" -> null
            // currentColor and paint-server references keep whatever colour is already in effect.
            v == "currentColor" || v.startsWith("url(") -> current
            // Each short-hex digit is doubled by multiplying by 17: "#f80" gives rgb(255, 136, 0).
            v.startsWith("#") && v.length == 4 ->
                Color.rgb(hex(v[1]) * 17, hex(v[2]) * 17, hex(v[3]) * 17)
            // Six hex digits get an opaque alpha OR-ed in before the value is narrowed to an Int.
            v.startsWith("#") && v.length == 7 -> (0xFF000000 or v.substring(1).toLong(16)).toInt()
            v.startsWith("rgb(") -> {
                val c = v.removePrefix("rgb(").removeSuffix(")").split(',').map { it.trim() }
                // A percentage channel is scaled by 2.55 and truncated, so "50%" gives 127.
                fun ch(s: String) = if (s.endsWith("%")) (s.dropLast(1).toFloat() * 2.55f).toInt() else s.toInt()
                Color.rgb(ch(c[0]), ch(c[1]), ch(c[2]))
            }
            else -> NAMED[v.lowercase()] ?: current
        }
    }

    private fun hex(c: Char) = Character.digit(c, 16)

    /**
     * A missing or unparsable attribute reads as 0.
     */
    private fun num(e: Element, name: String): Float = SvgLength.parseOrNull(e.getAttribute(name))?.toPixels(0f) ?: 0f

    private fun shapeOf(e: Element): Path? {
        val path = Path()
        when (e.localName ?: e.tagName) {
            "rect" -> {
                // Each corner radius falls back to the other when it is not positive. Only ry="4"
                // gives rx = ry = 4, and with both at 0 a plain rectangle is drawn.
                val rx = num(e, "rx").takeIf { it > 0f } ?: num(e, "ry")
                val ry = num(e, "ry").takeIf { it > 0f } ?: rx
                val rect = RectF(num(e, "x"), num(e, "y"), num(e, "x") + num(e, "width"), num(e, "y") + num(e, "height"))
                if (rx > 0f) path.addRoundRect(rect, rx, ry, Path.Direction.CW) else path.addRect(rect, Path.Direction.CW)
            }
            "circle" -> path.addCircle(num(e, "cx"), num(e, "cy"), num(e, "r"), Path.Direction.CW)
            "ellipse" -> path.addOval(
                RectF(num(e, "cx") - num(e, "rx"), num(e, "cy") - num(e, "ry"), num(e, "cx") + num(e, "rx"), num(e, "cy") + num(e, "ry")),
                Path.Direction.CW,
            )
            "line" -> {
                path.moveTo(num(e, "x1"), num(e, "y1"))
                path.lineTo(num(e, "x2"), num(e, "y2"))
            }
            "polyline", "polygon" -> {
                val p = numbers(e.getAttribute("points"))
                // Fewer than one coordinate pair draws nothing. A trailing odd coordinate is
                // ignored by the loop bound.
                if (p.size < 2) return null
                path.moveTo(p[0], p[1])
                var i = 2
                while (i + 1 < p.size) {
                    path.lineTo(p[i], p[i + 1]); i += 2
                }
                // Only a polygon closes back to its first point; a polyline stays open.
                if (e.tagName == "polygon") path.close()
            }
            "path" -> buildPath(e.getAttribute("d"), path)
            else -> return null
        }
        return path
    }

    private fun numbers(text: String): List<Float> =
        NUMBER.findAll(text).map { it.value.toFloat() }.toList()

    /** Path data: M, L, H, V, C, S, Q, T, Z, upper (absolute) and lower (relative); arcs become lines. */
    private fun buildPath(d: String, path: Path) {
        // x, y is the current point, sx, sy the start of the current subpath, and cx, cy the last
        // control point for S and T to reflect. prev is the previous command letter.
        var x = 0f; var y = 0f; var sx = 0f; var sy = 0f
        var cx = 0f; var cy = 0f
        var prev = ' '
        // Each match is one command letter with all the text up to the next letter as its
        // arguments.
        for (m in COMMAND.findAll(d)) {
            val cmd = m.groupValues[1][0]
            val a = numbers(m.groupValues[2])
            val rel = cmd.isLowerCase()
            // ax and ay read x and y when called, so every relative value in one segment is offset
            // from the point before that segment.
            fun ax(v: Float) = if (rel) x + v else v
            fun ay(v: Float) = if (rel) y + v else v
            var i = 0
            // The do-while runs at least once, so a Z with no arguments still closes. Each branch
            // ends the loop by setting i to a.size once the arguments run short.
            do {
                when (cmd.uppercaseChar()) {
                    'M' -> if (i + 1 < a.size) {
                        x = ax(a[i]); y = ay(a[i + 1]); i += 2
                        // Only the first pair of an M moves; further pairs are implicit line-tos,
                        // as in SVG.
                        if (i == 2) { path.moveTo(x, y); sx = x; sy = y } else path.lineTo(x, y)
                        cx = x; cy = y
                    } else i = a.size
                    'L' -> if (i + 1 < a.size) {
                        x = ax(a[i]); y = ay(a[i + 1]); i += 2; path.lineTo(x, y); cx = x; cy = y
                    } else i = a.size
                    'T' -> if (i + 1 < a.size) {
                        // Only a Q or T before gives a control point to reflect; else it is the current point.
                        if (prev != 'Q' && prev != 'T') { cx = x; cy = y }
                        // Reflects the control point through the current point: previous control
                        // (10, 0) and current point (20, 10) give (30, 20).
                        cx = 2 * x - cx; cy = 2 * y - cy
                        x = ax(a[i]); y = ay(a[i + 1]); i += 2; path.quadTo(cx, cy, x, y)
                    } else i = a.size
                    'H' -> if (i < a.size) { x = if (rel) x + a[i] else a[i]; i++; path.lineTo(x, y); cx = x; cy = y } else i = a.size
                    'V' -> if (i < a.size) { y = if (rel) y + a[i] else a[i]; i++; path.lineTo(x, y); cx = x; cy = y } else i = a.size
                    'C' -> if (i + 5 < a.size) {
                        val x1 = ax(a[i]); val y1 = ay(a[i + 1]); cx = ax(a[i + 2]); cy = ay(a[i + 3])
                        x = ax(a[i + 4]); y = ay(a[i + 5]); i += 6
                        path.cubicTo(x1, y1, cx, cy, x, y)
                    } else i = a.size
                    'S' -> if (i + 3 < a.size) {
                        // The first control point is the reflection of the last one. After any
                        // command other than C or S, cx, cy is the current point, so the
                        // reflection is the current point itself.
                        val x1 = 2 * x - cx; val y1 = 2 * y - cy; cx = ax(a[i]); cy = ay(a[i + 1])
                        x = ax(a[i + 2]); y = ay(a[i + 3]); i += 4
                        path.cubicTo(x1, y1, cx, cy, x, y)
                    } else i = a.size
                    'Q' -> if (i + 3 < a.size) {
                        cx = ax(a[i]); cy = ay(a[i + 1]); x = ax(a[i + 2]); y = ay(a[i + 3]); i += 4
                        path.quadTo(cx, cy, x, y)
                    } else i = a.size
                    'A' -> if (i + 6 < a.size) {
                        // An arc's radii, rotation and flags are skipped, and a straight line is
                        // drawn to its end point a[i+5], a[i+6].
                        x = ax(a[i + 5]); y = ay(a[i + 6]); i += 7; path.lineTo(x, y); cx = x; cy = y
                    } else i = a.size
                    'Z' -> { path.close(); x = sx; y = sy; cx = x; cy = y; i = a.size }
                    else -> i = a.size
                }
                prev = cmd.uppercaseChar()
            } while (i < a.size)
        }
    }

    private fun paint(canvas: Canvas, path: Path, style: Style) {
        // The element's opacity scales each colour's own alpha: opacity 0.25 gives alpha 63, and
        // an opaque colour ends at 255 * 63 / 255 = 63.
        val alpha = (style.opacity.coerceIn(0f, 1f) * 255).toInt()
        // Fill is drawn before stroke, so the stroke lies on top.
        style.fill?.let {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.style = Paint.Style.FILL
            p.color = it
            p.alpha = Color.alpha(it) * alpha / 255
            canvas.drawPath(path, p)
        }
        style.stroke?.let {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.style = Paint.Style.STROKE
            p.strokeWidth = style.strokeWidth
            p.color = it
            p.alpha = Color.alpha(it) * alpha / 255
            canvas.drawPath(path, p)
        }
    }

    private fun applyTransform(canvas: Canvas, text: String) {
        // Transform functions are applied left to right onto the canvas matrix, each one on top of
        // the ones before it.
        for (m in TRANSFORM.findAll(text)) {
            val a = numbers(m.groupValues[2])
            when (m.groupValues[1]) {
                "translate" -> canvas.translate(a.getOrElse(0) { 0f }, a.getOrElse(1) { 0f })
                "scale" -> canvas.scale(a.getOrElse(0) { 1f }, a.getOrElse(1) { a.getOrElse(0) { 1f } })
                "rotate" -> canvas.rotate(a.getOrElse(0) { 0f }, a.getOrElse(1) { 0f }, a.getOrElse(2) { 0f })
                "matrix" -> if (a.size == 6) {
                    val mx = android.graphics.Matrix()
                    // SVG's matrix(a b c d e f) is column-ordered. Android's setValues takes rows,
                    // giving [a c e; b d f; 0 0 1].
                    mx.setValues(floatArrayOf(a[0], a[2], a[4], a[1], a[3], a[5], 0f, 0f, 1f))
                    canvas.concat(mx)
                }
            }
        }
    }

    companion object {
        private val NUMBER = Regex("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?")
        private val COMMAND = Regex("([MmLlHhVvCcSsQqTtAaZz])([^MmLlHhVvCcSsQqTtAaZz]*)")
        private val TRANSFORM = Regex("(translate|scale|rotate|matrix)\\s*\\(([^)]*)\\)")
        private val NAMED = mapOf(
            "black" to Color.BLACK, "white" to Color.WHITE, "red" to Color.RED, "green" to Color.rgb(0, 128, 0),
            "blue" to Color.BLUE, "yellow" to Color.YELLOW, "gray" to Color.GRAY, "grey" to Color.GRAY,
            "cyan" to Color.CYAN, "magenta" to Color.MAGENTA, "orange" to Color.rgb(255, 165, 0),
        )

        /**
         * Parses an SVG document; a document whose outermost element is not svg has a null root.
         */
        @JvmStatic
        fun parse(input: InputStream): DeviceAddPayload {
            val factory = DocumentBuilderFactory.newInstance()
            // Namespace awareness makes localName available, which parse, drawChildren and styleOf
            // read before tagName.
            factory.isNamespaceAware = true
            // These features keep the parser from loading external DTDs or resolving external
            // entities.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true)
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            val doc = factory.newDocumentBuilder().parse(input)
            val el = doc.documentElement
            val name = el?.localName ?: el?.tagName
            // Any other root element gives a null root, so size returns (-1, -1) and render draws
            // nothing.
            return DeviceAddPayload(if (name == "svg") Root(el!!) else null)
        }
    }
}

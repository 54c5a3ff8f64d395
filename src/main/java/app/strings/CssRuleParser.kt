package app.strings

/**
 * Parses "selectors { property: value; ... }" rules. [origin] tells where the sheet came from
 * (2: supplied by the caller rather than the document) and is kept on each rule.
 */
class CssRuleParser(val origin: Int) {

    /** One selector with its declarations. */
    data class Rule(val selector: String, val declarations: Map<String, String>, val origin: Int)

    /** Rules in sheet order; a selector list gives one rule per selector. */
    fun parse(tokenizer: CssTokenizer): List<Rule> {
        val rules = ArrayList<Rule>()
        while (!tokenizer.atEnd()) {
            val selectors = tokenizer.readUntil('{').let { if (it.startsWith("@")) it.substringAfterLast(';').trim() else it }
            var body = tokenizer.readUntil('}')
            while (body.count { it == '{' } > body.count { it == '}' } && !tokenizer.atEnd()) {
                body += "}" + tokenizer.readUntil('}')
            }
            if (selectors.isEmpty() || selectors.startsWith("@")) continue
            val declarations = parseDeclarations(body)
            for (selector in selectors.split(',')) {
                val s = selector.trim()
                if (s.isNotEmpty()) rules.add(Rule(s, declarations, origin))
            }
        }
        return rules
    }

    companion object {
        /** "a: b; c: d" as a map; entries without a colon are skipped. */
        @JvmStatic
        fun parseDeclarations(body: String): Map<String, String> {
            val out = LinkedHashMap<String, String>()
            for (part in body.split(';')) {
                val colon = part.indexOf(':')
                if (colon <= 0) continue
                out[part.substring(0, colon).trim()] = part.substring(colon + 1).trim()
            }
            return out
        }
    }
}

/*
 * Builds the HTML page that shows a store map SVG, loading a stylesheet and a script by relative
 * path and running setUp() when the body loads.
 */
package storelocator

class StoreMapPage {

    /**
     * The SVG text is inserted unescaped into the container div.
     */
    fun wrapInHtml(mapSvg: String) = """
        <html>
            <head>
                <link rel="stylesheet" type="text/css" href="MineVikSVG.css">
                <script src="MineVikSVG.js" type="text/javascript"></script>
                <meta name="viewport" content="initial-scale=1.0, maximum-scale=10.0">
            </head>
            <body onload="setUp()">
                <div id="svg-container">
                    $mapSvg
                </div>
            </body>
        </html>
        """.trimIndent()
}

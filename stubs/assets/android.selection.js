// Page half of the text-selection stand-in (com.bossturban.webviewmarker.TextSelectionSupport):
// selects the word at a point of the page and reports it through the "TextSelection" interface.
var android = window.android || {};
android.selection = {
    startAt: function (x, y) {
        var range = document.caretRangeFromPoint(x, y);
        if (!range || range.startContainer.nodeType != 3) {
            TextSelection.endSelection();
            return;
        }
        var node = range.startContainer, text = node.data, s = range.startOffset, e = s;
        if (JpnText.isCjk(text.charAt(s))) {
            e = s + 1;
        } else {
            while (s > 0 && JpnText.isWordChar(text.charAt(s - 1))) s--;
            while (e < text.length && JpnText.isWordChar(text.charAt(e))) e++;
        }
        range.setStart(node, s);
        range.setEnd(node, e);
        var sel = window.getSelection();
        sel.removeAllRanges();
        sel.addRange(range);
        TextSelection.startSelection();
        TextSelection.selectionChanged(text.substring(s, e));
    }
};

// Page half of the text-selection stand-in (com.bossturban.webviewmarker), used by android.selection.js:
// character classes for word boundaries. Latin letters, digits, apostrophes and hyphens join into
// words; each CJK or kana character is a word of its own.
var JpnText = {
    isCjk: function (c) {
        return /[\u3040-\u30ff\u3400-\u9fff\uf900-\ufaff]/.test(c);
    },
    isWordChar: function (c) {
        return /[A-Za-z0-9\u00c0-\u024f'\-]/.test(c);
    }
};

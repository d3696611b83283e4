<?xml version="1.0" encoding="UTF-8"?>
<pages>
<item><PAGENUM>1</PAGENUM><PAGENAME>要闻</PAGENAME><imageURL>http://127.0.0.1:18080/pic/page1</imageURL><PUBDATA>2026-12-16</PUBDATA><NEWSCOUNT>2</NEWSCOUNT><PAGEURL>http://paper.news.example/2026-12-16/1.html</PAGEURL></item>
<item><PAGENUM>2</PAGENUM><PAGENAME>经济</PAGENAME><imageURL>http://127.0.0.1:18080/pic/page2</imageURL><PUBDATA>2026-12-16</PUBDATA><NEWSCOUNT>1</NEWSCOUNT><PAGEURL>http://paper.news.example/2026-12-16/2.html</PAGEURL></item>
</pages>

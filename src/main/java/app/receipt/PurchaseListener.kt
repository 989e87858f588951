package app.receipt

/** Takes the clicks of a purchase's receipt rows: an article, and the article group's action. */
interface PurchaseListener :
    OrderItemModel.ArticleItemModel.ArticleListener,
    OrderItemModel.GroupItemModel.GroupListener

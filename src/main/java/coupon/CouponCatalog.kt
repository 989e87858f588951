package coupon

/**
 * Registered by the loyalty use-case module under its own qualifier; nothing looks it up yet.
 */
class CouponCatalog

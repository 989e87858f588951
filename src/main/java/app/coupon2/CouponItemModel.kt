package app.coupon2

import app.imaging.ImageSource
import app.text.TextWrapper

/**
 * The Int color fields shown in use are passed to colorResource, so they hold color resource ids,
 * not color values.
 */
data class CouponItemModel(
    val id: String,
    val couponImage: CouponImage,
    val couponDetails: CouponDetails,
    val badge:Badge,
    val validInfo: ValidInfo,
) {

    /**
     * imageAlpha goes straight to AsyncImageContent as its alpha.
     */
    data class CouponImage(
        val imageSource: ImageSource,
        val imageTitle: String?,
        val imageAlpha: Float,
    )

    /**
     * Compõe a seção de detalhes do cupom.
     * Esta classe armazena textos e cores para o título e a descrição do cupom.
     *
     * @property title Título do cupom
     * @property titleTextColor Cor do texto do título
     * @property description Descrição do cupom (opcional)
     * @property descriptionTextColor Cor do texto da descrição
     **/
    data class CouponDetails(
        val title: TextWrapper,
        val titleTextColor: Int,
        val description: TextWrapper?,
        val descriptionTextColor: Int,
    )


    /**
     * text is required even when isVisible is false. It is only resolved while visible.
     */
    data class Badge(
        val isVisible: Boolean,
        val backgroundColor:Int,
        val text: TextWrapper,
    )

    /**
     * Compõe a seção inferior do cupom:
     *
     * @property text Texto da validade do cupom
     * @property color Cor do texto da validade
     */
    data class ValidInfo(
        val text: TextWrapper,
        val color:Int,
    )
}

package app.item

interface ItemTypeProvider {
    val itemType: Int
}

package app.item

interface TypedItemProvider : ItemTypeProvider

package api

/** Where open chats are created. */
class OpenChatRepository
